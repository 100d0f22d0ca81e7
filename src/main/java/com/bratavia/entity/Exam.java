/*
 * Describes a timed question set. Exam holds an int time limit and a list of Questions. Each
 * question holds text, a hint, a list of OptionsBean and a string for the user's answer. Each
 * option flags whether it is right and whether it was chosen before. Nothing here scores an answer
 * or compares userReuslt with the options.
 */
package com.bratavia.entity;

import java.util.ArrayList;
import java.util.List;

public class Exam {
    private int timeLenSec;
    /**
     * Declared as ArrayList rather than List, so setQuestions accepts only an ArrayList, while
     * options inside Questions take any List.
     */
    private ArrayList<Questions> questions;

    public int getTimeLenSec() {
        return timeLenSec;
    }

    public void setTimeLenSec(int timeLenSec) {
        this.timeLenSec = timeLenSec;
    }

    public ArrayList<Questions> getQuestions() {
        return questions;
    }

    public void setQuestions(ArrayList<Questions> questions) {
        this.questions = questions;
    }

    public static class Questions {
        private String id;
        private String content;
        private String hint;
        private List<OptionsBean> options;
        private String userReuslt;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHint() {
            return hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public List<OptionsBean> getOptions() {
            return options;
        }

        public void setOptions(List<OptionsBean> options) {
            this.options = options;
        }

        public String getUserReuslt() {
            return userReuslt;
        }

        public void setUserReuslt(String userReuslt) {
            this.userReuslt = userReuslt;
        }

        public static class OptionsBean {
            private String content;
            /**
             * right and prevChoosed are independent flags, and nothing limits how many options in
             * one question have right set.
             */
            private boolean right;
            private boolean prevChoosed;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public boolean isRight() {
                return right;
            }

            public void setRight(boolean right) {
                this.right = right;
            }

            public boolean isPrevChoosed() {
                return prevChoosed;
            }

            public void setPrevChoosed(boolean prevChoosed) {
                this.prevChoosed = prevChoosed;
            }
        }
    }
}
