/*
 * Wraps a JsonBean holding an ArrayList of LearnDetails, each with an id, name, description,
 * display order and int type. LearnDetails can be built empty or with four values, and the
 * four-argument form leaves description null. No method sorts by showOrder, so the list keeps the
 * order it was set with.
 */
package com.bratavia.entity;

import java.util.ArrayList;

public class LearningGoal {
    private JsonBean json;

    public JsonBean getJson() {
        return json;
    }

    public void setJson(JsonBean json) {
        this.json = json;
    }

    public static class JsonBean {
        /**
         * Typed as ArrayList rather than List, so setList accepts only ArrayList instances and
         * callers get ArrayList methods back.
         */
        private ArrayList<LearnDetails> list;

        public ArrayList<LearnDetails> getList() {
            return list;
        }

        public void setList(ArrayList<LearnDetails> list) {
            this.list = list;
        }

        public static class LearnDetails {
            private int id;
            private String name;
            private String description;
            private int showOrder;
            private int type;

            /**
             * Declaring the four-argument constructor removes Java's implicit no-argument one, so
             * this explicit empty constructor is what still allows creating a blank instance whose
             * fields are 0 or null.
             */
            public LearnDetails() {
            }

            public LearnDetails(int id, String name, int showOrder, int type) {
                this.id = id;
                this.name = name;
                this.showOrder = showOrder;
                this.type = type;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public int getShowOrder() {
                return showOrder;
            }

            public void setShowOrder(int showOrder) {
                this.showOrder = showOrder;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
