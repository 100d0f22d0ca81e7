/*
 * Holds an exam result in three nested levels. The outer object has a JsonBean under json, which
 * has a PaperResultBean under paperResult, which holds the score, the right and wrong question
 * counts and a time in minutes. Reading the score takes getJson().getPaperResult().getScore(), and
 * either link may be null on a fresh object.
 */
package com.bratavia.entity;

public class ExamJieguoBean {
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        private PaperResultBean paperResult;

        public PaperResultBean getPaperResult() {
            return paperResult;
        }

        public void setPaperResult(PaperResultBean paperResult) {
            this.paperResult = paperResult;
        }

        public static class PaperResultBean {
            private int score;
            /**
             * Right and wrong counts are stored separately and no total is derived, so with 8
             * right and 2 wrong the caller must add them to get 10.
             */
            private int rightQuestions;
            private int wrongQuestions;
            private int timeLenMin;

            public int getScore() {
                return score;
            }

            public void setScore(int score) {
                this.score = score;
            }

            public int getRightQuestions() {
                return rightQuestions;
            }

            public void setRightQuestions(int rightQuestions) {
                this.rightQuestions = rightQuestions;
            }

            public int getWrongQuestions() {
                return wrongQuestions;
            }

            public void setWrongQuestions(int wrongQuestions) {
                this.wrongQuestions = wrongQuestions;
            }

            public int getTimeLenMin() {
                return timeLenMin;
            }

            public void setTimeLenMin(int timeLenMin) {
                this.timeLenMin = timeLenMin;
            }
        }
    }
}
