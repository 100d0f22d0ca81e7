/*
 * Maps each group type to a display name and a distinct id from 1 to 6, and turns ids or names
 * back into constants. The constants are declared out of id order, which changes only the order
 * values() yields them in; id lookups are unaffected.
 */
package com.bratavia.context;

public enum GroupTypeEnum {


    LANDMARK("地标圈",1),SAMETRADE("同行圈",5),SCHOOL("同学圈",2),INTEREST("兴趣圈",4),VALLIGE("同乡圈",3),ACTITIVY("活动圈",6);
    public String name;
    public int id;
    private  GroupTypeEnum(String name,int id){
        this.name=name;
        this.id=id;
    }

    /**
     * Unknown ids fall back to SCHOOL, so valueOf(0) returns SCHOOL.
     */
    public static GroupTypeEnum valueOf(int id) {
        GroupTypeEnum type;
        switch (id) {
            case 1:
                type = LANDMARK;
                break;
            case 2:
                type = SCHOOL;
                break;

            case 3:
                type=VALLIGE;
                break;
            case 4:
                type=INTEREST;
                break;
            case 5:
                type=SAMETRADE;
                break;
            case 6:
                type=ACTITIVY;
                break;
            default:
                type = SCHOOL;
                break;

        }
        return type;
    }

    /**
     * Compares each constant's name with the argument, so a null or unmatched name returns
     * SAMETRADE instead of throwing.
     */
    public static GroupTypeEnum getTypeByName(String nam){
        for (GroupTypeEnum groupTypeEnum:GroupTypeEnum.values()){
            if (groupTypeEnum.name.equals(nam))
            {
                return groupTypeEnum;
            }
        }
        return SAMETRADE;
    }
    /**
     * Returns null for any id outside 1 to 6, unlike valueOf, which never returns null.
     */
    public static String nameOf(int id){
        for (GroupTypeEnum groupTypeEnum:GroupTypeEnum.values()){
              if (id==groupTypeEnum.id)
              {
                  return groupTypeEnum.name;
              }
        }
        return null;
    }
}
