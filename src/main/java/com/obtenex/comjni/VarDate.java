package com.obtenex.comjni;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * This represents a Variant VT_DATE. The date is stored as a VT_DATE.
 * It can be converted to or from a Date.
 */
public class VarDate implements Cloneable, Serializable
{
    // An absolute date value. Stored as the number of "days" after Dec 30th 1899.
    private double mValue;

    /** Constructs an absolute date time value initialized from the double value. */
    public VarDate(double value) {
        mValue = value;
    }
    /** Constructs an absolute date set to the current time. */
    public VarDate() {
        set(new GregorianCalendar());
    }
    /** Constructs an absolute date based on the given date. */
    public VarDate(int year, int month, int day, int hour, int minute, int second) {
        set(year, month, day, hour, minute, second, 0);
    }
    /** Constructs an absolute date based on the given date. */
    public VarDate(int year, int month, int day, int hour, int minute, int second, int millisecond) {
        set(year, month, day, hour, minute, second, millisecond);
    }
    /** Constructs an absolute date based on the given date. Use 0 for the second value. */
    public VarDate(int year, int month, int day, int hour, int minute) {
        set(year, month, day, hour, minute, 0, 0);
    }
    /** Constructs an absolute date based on the given date at midnight. */
    public VarDate(int year, int month, int day) {
        set(year, month, day, 0, 0, 0, 0);
    }

    /** Constructs an absolute date based on the given GregorianCalendar. */
    public VarDate(GregorianCalendar cal) {
        set(cal);
    }

    /** Constructs a VarDate based on the given Date. */
    public VarDate(Date value) {
        setDate(value);
    }
    /** Initializes the VarDate based on the given Calendar. */
    public void set(Calendar cal) {
        set(cal.get(Calendar.YEAR),
            cal.get(Calendar.MONTH) + 1,
            cal.get(Calendar.DAY_OF_MONTH),
            cal.get(Calendar.HOUR_OF_DAY),
            cal.get(Calendar.MINUTE),
            cal.get(Calendar.SECOND),
            cal.get(Calendar.MILLISECOND));
    }
    /** Returns the date in the default locale's medium date and time format. */
    public String toString() {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(get().getTime());
    }
    /** Returns the stored value as a double. */
    public double getValue() {
        return mValue;
    }

    /** Changes the stored value to the given value = number of days since Dec. 30, 1899. */
    public void setValue(double value) {
        mValue = value;
    }

    /** Returns the date as a java.util.Date object. */
    public Date getDate() {
        return get().getTime();
    }
    /** Returns the date as a java.util.Date object.
     * The timezone of the calendar will have an impact on the conversion to the Date object.
     */
    public Date getDate(Calendar cal) {
        initCalendar(cal);
        return cal.getTime();
    }


    public void setDate(Date inDate) {
        // Convert it to a calendar to extract the fields
        Calendar cal = new GregorianCalendar();
        cal.setTime(inDate);
        set(cal);
    }

    public void set(int year, int month, int day, int hours, int minutes, int seconds, int ms) {
        // Converts from start date December 30, 1899 = 0
        // using a March-based year
        if (month > 2)
            month -= 3;
        else {
            month += 9;
            year -= 1;
        }
        int century = year / 100;
        int dayofyear = (1461 * (year - (100 * century)) >> 2) +
                        (146097 * century >> 2) + (((153 * month) + 2) / 5) + day;
        int totalDays = dayofyear - 693900;
        mValue =   hours * 3600000   // Hours to milliseconds
                 + minutes * 60000   // Minutes to milliseconds
                 + seconds * 1000    // Seconds to milliseconds
                 + ms;               // Milliseconds
        //      Number of Milliseconds in a day from the date / Milliseconds in a day
        mValue /= (1000 * 60 * 60 * 24);
        mValue += totalDays; // Then add the number of days to it.
    }

	public GregorianCalendar get() {
        GregorianCalendar cal = new GregorianCalendar();
        initCalendar(cal);
        return cal;
	}

    public void initCalendar(Calendar cal) {
        int totalDays = (int)mValue;
        double remainingMillis = mValue - totalDays;
        remainingMillis = Math.round(remainingMillis * (60 * 60 * 24 * 1000)); // Calculate the # of remaining millis
        totalDays += 693900;  // Convert it to our base years

        int quadricendia = ((totalDays << 2) - 1) / 146097;
        int centenary = (((totalDays << 2) - 1) - (146097 * quadricendia)) >> 2;
        int quadrenial = (((centenary << 2) + 3) / 1461);
        int daysSinceMarch1 = ((centenary << 2) + 3 - (1461 * quadrenial) + 4) >> 2;
        int mymonth = ((5 * daysSinceMarch1) - 3) / 153;
        int day = ((5 * daysSinceMarch1) - 3 - (153 * mymonth) + 5) / 5;
        // Normalize it to the actual year
        int year = (100 * quadricendia) + quadrenial;

        // Shift the March-based month back to a January-based month
        if (mymonth < 10)
            mymonth += 3;
        else {
            mymonth -= 9;
            year++;
        }

        // Extract the remaining hours, minutes, seconds and milliseconds.
        int hours = ((int) remainingMillis) / (60 * 60 * 1000);
        remainingMillis -= (hours * 60 * 60 * 1000);
        int minutes = ((int) remainingMillis) / (60 * 1000);
        remainingMillis -= (minutes * 60 * 1000);
        int seconds = ((int) remainingMillis) / 1000;
        remainingMillis -= (seconds * 1000);
        cal.set(year, mymonth - 1, day, hours, minutes, seconds);
        cal.set(Calendar.MILLISECOND, (int)remainingMillis);
    }    
}
