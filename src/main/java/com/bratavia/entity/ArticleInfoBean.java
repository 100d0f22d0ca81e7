/*
 * Combines one article's summary with its list of dynamics, its like data and whether it is liked.
 * dynamicNum and likeUsersCount are stored apart from the dynamics and likeUsers lists, so a count
 * can differ from its list's size. Accessors read and replace fields directly, sharing list
 * references with callers.
 */
package com.bratavia.entity;

import com.bratavia.ui.DymicBean;
import java.util.List;

public class ArticleInfoBean {
    private ArticleBean article;
    private int dynamicNum;
    /**
     * Elements are DymicBean from com.bratavia.ui, so this entity depends on that package for its
     * element type.
     */
    private List<DymicBean> dynamics;
    private int likeUsersCount;
    private List<LikeUser> likeUsers;
    /**
     * A primitive boolean defaulting to false, so an unset value reads as not liked.
     */
    private boolean liked;

    public ArticleBean getArticle() {
        return article;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }

    public int getDynamicNum() {
        return dynamicNum;
    }

    public void setDynamicNum(int dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    public List<DymicBean> getDynamics() {
        return dynamics;
    }

    public void setDynamics(List<DymicBean> dynamics) {
        this.dynamics = dynamics;
    }

    public int getLikeUsersCount() {
        return likeUsersCount;
    }

    public void setLikeUsersCount(int likeUsersCount) {
        this.likeUsersCount = likeUsersCount;
    }

    public List<LikeUser> getLikeUsers() {
        return likeUsers;
    }

    public void setLikeUsers(List<LikeUser> likeUsers) {
        this.likeUsers = likeUsers;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    /**
     * ArticleBean holds title, author and cover as strings and an int pageView that reads 0 when
     * unset.
     */
    public static class ArticleBean {
        private String title;
        private String author;
        private int pageView;
        private String cover;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getPageView() {
            return pageView;
        }

        public void setPageView(int pageView) {
            this.pageView = pageView;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }

    /**
     * LikeUser has the same two fields as ActivityDeatilBean's DisplayEnlistsBean but is a
     * separate type, so the two cannot be swapped.
     */
    public static class LikeUser {
        private String userAvatar;
        private int userType;

        public String getUserAvatar() {
            return userAvatar;
        }

        public void setUserAvatar(String userAvatar) {
            this.userAvatar = userAvatar;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
