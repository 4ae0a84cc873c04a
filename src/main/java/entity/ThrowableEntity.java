package entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One recorded throwable, a row of the throwables table.
 */
@Entity(tableName = "throwables")
public class ThrowableEntity {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String tag;
    public Long date;
    public String clazz;
    public String message;
}
