/*
 * A stand-in for AndroidPicker (com.github.gzuliyujiang), written for this project: a date with a
 * time of day. A new one is today at 00:00:00; now() is the current date and time.
 */
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;
import java.util.Date;

public class DatimeEntity {

    private DateEntity date;
    private TimeEntity time = TimeEntity.target(0, 0, 0);

    public DatimeEntity() {
        Calendar c = Calendar.getInstance();
        date = DateEntity.target(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    public static DatimeEntity now() {
        DatimeEntity entity = new DatimeEntity();
        entity.setTime(TimeEntity.target(new Date()));
        return entity;
    }

    public DateEntity getDate() { return date; }
    public TimeEntity getTime() { return time; }
    public void setDate(DateEntity date) { this.date = date; }
    public void setTime(TimeEntity time) { this.time = time; }
}
