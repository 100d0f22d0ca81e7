/*
 * Maps each group join mode to a display name and a numeric id, and turns ids back into constants
 * or names. On an unknown id the two lookups differ: valueOf falls back to ALL, while nameOf
 * returns null.
 */
package com.bratavia.context;

public enum GroupJoinModleEnum {
    ALL("允许任何人加入",1),
    NOALL("不允许任何人加入",2),
    VERFIY("需要审批才可加入",3);

    public String name;
    public int id;
    private  GroupJoinModleEnum(String name,int id){
        this.name=name;
        this.id=id;
    }
    /**
     * Overloads the enum's built-in valueOf(String); for example, valueOf(7) returns ALL.
     */
    public static GroupJoinModleEnum valueOf(int id) {
        GroupJoinModleEnum type;
        switch (id) {
            case 1:
                type = ALL;
                break;
            case 2:
                type = NOALL;
                break;

            case 3:
                type=VERFIY;
                break;
            default:
                type = ALL;
                break;
        }
        return type;
    }

    public static String nameOf(int id){
        for (GroupJoinModleEnum groupTypeEnum:GroupJoinModleEnum.values()){
            if (id==groupTypeEnum.id)
            {
                return groupTypeEnum.name;
            }
        }
        return null;
    }
}
