/*
 * ORM row in table AnnouncemenEntity that pairs a conversionId key with its announcemen text.
 * Under AssignType.BY_MYSELF the key is not generated, so the caller must set conversionId before
 * saving.
 */
package com.bratavia.modle.db;

import com.bratavia.applib.orm.db.annotation.Column;
import com.bratavia.applib.orm.db.annotation.PrimaryKey;
import com.bratavia.applib.orm.db.annotation.Table;
import com.bratavia.applib.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("AnnouncemenEntity")
public class AnnouncemenEntity implements Serializable {
    @PrimaryKey(AssignType.BY_MYSELF)
    @Column("conversionId")
    private String conversionId;
    @Column("announcemen")
    private String announcemen;

    public String getConversionId() {
        return conversionId;
    }

    public void setConversionId(String conversionId) {
        this.conversionId = conversionId;
    }

    public String getAnnouncemen() {
        return announcemen;
    }

    public void setAnnouncemen(String announcemen) {
        this.announcemen = announcemen;
    }
}
