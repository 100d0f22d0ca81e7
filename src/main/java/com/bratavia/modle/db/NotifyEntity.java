/*
 * Maps one row of the notifyEntity table through the ORM annotations: a long id that is the
 * primary key and an int count stored in column count.
 */
package com.bratavia.modle.db;

import com.bratavia.applib.orm.db.annotation.Column;
import com.bratavia.applib.orm.db.annotation.PrimaryKey;
import com.bratavia.applib.orm.db.annotation.Table;
import com.bratavia.applib.orm.db.enums.AssignType;

/**
 * Unread count of one notification kind (id 2 group, 4 reply, 5 cheer, 10 system).
 */
@Table("notifyEntity")
public class NotifyEntity {
    /**
     * id is the primary key column, so two entities with the same id refer to the same row.
     */
    @Column("id")
    @PrimaryKey(AssignType.BY_MYSELF)
    private long id;
    @Column("count")
    private int count;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
