/*
 * Groups video entries by day. The top object holds a list of OverViewVideoItem, and each item
 * pairs a date string with its own list of VideosBean name-and-length pairs. Unlike the response
 * wrappers elsewhere, there is no json level, so getDatas() is the first call. All members are
 * plain fields with no logic.
 */
package com.bratavia.entity;

import java.util.List;

public class OverViewVideo {
    private List<OverViewVideoItem> datas;

    public List<OverViewVideoItem> getDatas() {
        return datas;
    }

    public void setDatas(List<OverViewVideoItem> datas) {
        this.datas = datas;
    }

    public static class OverViewVideoItem {
        /**
         * A string key for the group; this class does not parse it or enforce that dates are
         * unique.
         */
        private String date;
        private List<VideosBean> videos;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public List<VideosBean> getVideos() {
            return videos;
        }

        public void setVideos(List<VideosBean> videos) {
            this.videos = videos;
        }

        public static class VideosBean {
            private String videoName;
            /**
             * An int with no unit stated in this class; it stores whatever number it is given and
             * reads 0 when unset.
             */
            private int videoLength;

            public String getVideoName() {
                return videoName;
            }

            public void setVideoName(String videoName) {
                this.videoName = videoName;
            }

            public int getVideoLength() {
                return videoLength;
            }

            public void setVideoLength(int videoLength) {
                this.videoLength = videoLength;
            }
        }
    }
}
