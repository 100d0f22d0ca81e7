/*
 * ORM row in table conversionId that maps an imid string key to a numeric customId. The key is
 * assigned by the caller, and customId is a primitive long, so an unset value reads as 0.
 */
package com.bratavia.modle.db;

import com.bratavia.applib.orm.db.annotation.Column;
import com.bratavia.applib.orm.db.annotation.PrimaryKey;
import com.bratavia.applib.orm.db.annotation.Table;
import com.bratavia.applib.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("conversionId")
public class ConversionId implements Serializable {
    @Column("imid")
    @PrimaryKey(AssignType.BY_MYSELF)
    private String imid;
    @Column("customId")
    private long customId;

    public String getImid() {
        return imid;
    }

    public void setImid(String imid) {
        this.imid = imid;
    }

    public long getCustomId() {
        return customId;
    }

    public void setCustomId(long customId) {
        this.customId = customId;
    }
}
