/*
 * Converts between solar (Gregorian or Julian) dates and Chinese-style lunar dates for a given
 * time zone in hours. Dates pass through integer day numbers. newMoonJd finds the local day of the
 * k-th new moon, and sunLongitude finds the sun's longitude on a given day. winterSolsticeMoon
 * anchors each lunar year at the month that holds the winter solstice (month 11). lunarMonthCount
 * finds the leap month in a 13-month year.
 */
package unnamed;

public class LunarCalendar {
    /**
     * Integer arithmetic counts months from March, so February's leap day falls at the end of the
     * year; e.g. 1/1/2000 gives a=1, y=6799, m=10, and the result is 2451545.
     */
    public static int jdFromDate(int day, int month, int year) {
        int a = ((14 - month) / 12);
        int y = year + 4800 - a;
        int m = month + 12 * a - 3;
        int jd = day + ((153 * m + 2) / 5) + 365 * y + (y / 4) - (y / 100) + (y / 400) - 32045;
        // Day numbers before 2299161 are recomputed with the Julian-calendar formula, which drops
        // the century leap-year terms.
        if (jd < 2299161) {
            jd = day + ((153 * m + 2) / 5) + 365 * y + y / 4 - 32083;
        }
        return jd;
    }

    /**
     * Inverse of jdFromDate, using the same 2299160 boundary; e.g. 2451545 gives b=67, c=36465,
     * d=99, e=306, m=10, and so {1, 1, 2000}.
     */
    public static int[] jdToDate(int jd) {
        int a, b, c, d, e, m;
        int day, month, year;
        if (jd > 2299160) {
            a = jd + 32044;
            b = (4 * a + 3) / 146097;
            c = a - ((b * 146097) / 4);
        } else {
            b = 0;
            c = jd + 32082;
        }
        d = (4 * c + 3) / 1461;
        e = c - ((1461 * d) / 4);
        m = ((5 * e + 2)) / 153;
        day = e - ((153 * m + 2) / 5) + 1;
        month = m + 3 - 12 * (m / 10);
        year = b * 100 + d - 4800 + (m / 10);
        return new int[]{day, month, year};
    }

    private static double sunLongitude(int jdn, double timeZone) {
        // T is Julian centuries from J2000 (2451545.0), taken at local midnight of day jdn shifted
        // to UT by timeZone/24.
        double T = (jdn - 0.5 - timeZone / 24.0 - 2451545.0) / 36525;
        double T2 = T * T;
        double dr = Math.PI / 180; // degree to radian
        double M = 357.52910 + 35999.05030 * T - 0.0001559 * T2 - 0.00000048 * T * T2; // mean anomaly
        // mean longitude
        double L0 = 280.46645 + 36000.76983 * T + 0.0003032 * T2;
        double DL = (1.914600 - 0.004817 * T - 0.000014 * T2) * Math.sin(dr * M);
        DL = DL + (0.019993 - 0.000101 * T) * Math.sin(dr * 2 * M) + 0.000290 * Math.sin(dr * 3 * M);
        double L = L0 + DL; // true longitude
        L = L - 360 * ((int) Math.floor(L / 360)); // normalize to [0, 360)
        return L;
    }

    /**
     * Returns the local day number of the new moon with lunation index k, using a mean phase plus
     * periodic corrections C1 from the sun's and moon's anomalies and the moon's argument of
     * latitude.
     */
    private static int newMoonJd(int k, double timeZone) {
        double T = k / 1236.85; // Time in Julian centuries from 1900 January 0.5
        double T2 = T * T;
        double T3 = T2 * T;
        double dr = Math.PI / 180;
        // mean time of phase
        double Jd1 = 2415020.75933 + 29.53058868 * k + 0.0001178 * T2 - 0.000000155 * T3
                + 0.00033 * Math.sin((166.56 + 132.87 * T - 0.009173 * T2) * dr);
        // Sun's mean anomaly
        double M = 359.2242 + 29.10535608 * k - 0.0000333 * T2 - 0.00000347 * T3;
        // Moon's mean anomaly
        double Mpr = 306.0253 + 385.81691806 * k + 0.0107306 * T2 + 0.00001236 * T3;
        // Moon's argument of latitude
        double F = 21.2964 + 390.67050646 * k - 0.0016528 * T2 - 0.00000239 * T3;
        double C1 = (0.1734 - 0.000393 * T) * Math.sin(M * dr) + 0.0021 * Math.sin(2 * dr * M);
        C1 = C1 - 0.4068 * Math.sin(Mpr * dr) + 0.0161 * Math.sin(dr * 2 * Mpr);
        C1 = C1 - 0.0004 * Math.sin(dr * 3 * Mpr);
        C1 = C1 + 0.0104 * Math.sin(dr * 2 * F) - 0.0051 * Math.sin(dr * (M + Mpr));
        C1 = C1 - 0.0074 * Math.sin(dr * (M - Mpr)) + 0.0004 * Math.sin(dr * (2 * F + M));
        C1 = C1 - 0.0004 * Math.sin(dr * (2 * F - M)) - 0.0006 * Math.sin(dr * (2 * F + Mpr));
        C1 = C1 + 0.0010 * Math.sin(dr * (2 * F - Mpr)) + 0.0005 * Math.sin(dr * (2 * Mpr + M));
        // deltaT uses one polynomial for more than 11 centuries before the epoch and another
        // otherwise.
        double deltaT;
        if (T < -11) {
            deltaT = 0.001 + 0.000839 * T + 0.0002261 * T2 - 0.00000845 * T3 - 0.000000081 * T * T3;
        } else {
            deltaT = -0.000278 + 0.000265 * T + 0.000262 * T2;
        }
        double JdNew = Jd1 + C1 - deltaT;
        // Adding 0.5 moves from the noon-based Julian day to a civil day, and timeZone/24 shifts
        // it to local time before flooring.
        return (int) Math.floor(JdNew + 0.5 + timeZone / 24);
    }

    /**
     * Returns the day on which lunar month 11 of the given solar year starts, that is, the new
     * moon on or before the winter solstice.
     */
    public static int winterSolsticeMoon(int year, double timeZone) {
        // Dec 31
        int jd = (int) Math.floor((jdFromDate(31, 12, year) - 2415021.076998695) / 29.530588853);
        int jdWinterSolsticeMoon = newMoonJd(jd, timeZone);
        double sunLng = sunLongitude(jdWinterSolsticeMoon, timeZone);
        // A sector of 9 or more means the sun is at or past 270°, the solstice point, at that new
        // moon, so the solstice fell in the previous lunation.
        if ((int) Math.floor(sunLng / 30) >= 9) {
            // Winter solstice must occur on the previous month
            jdWinterSolsticeMoon = newMoonJd(jd - 1, timeZone);
        }
        return jdWinterSolsticeMoon;
    }

    /**
     * Starting from month 11's start a11, walks forward through month starts until two consecutive
     * ones lie in the same 30° sun sector. The month between them holds no sector change, so it is
     * the leap month. Returns its offset in months from a11.
     */
    public static int lunarMonthCount(int a11, double timeZone) {
        // Adding 0.5 before flooring recovers a11's own lunation index k.
        int k = (int) Math.floor(0.5 + (a11 - 2415021.076998695) / 29.530588853);
        int result = 1;
        int j = newMoonJd(k + 1, timeZone);
        int lastSunLng = (int) Math.floor(sunLongitude(j, timeZone) / 30);
        while (true) {
            result++;
            a11 = newMoonJd(k + result, timeZone);
            int sunLng = (int) Math.floor(sunLongitude(a11, timeZone) / 30);
            // The cap of 14 ends the walk even when no repeated sector turns up.
            if (sunLng == lastSunLng || result >= 14) {
                break;
            }
            lastSunLng = sunLng;
        }
        return result - 1;
    }

    /**
     * Convert solar date dd/mm/yyyy to the corresponding lunar date
     *
     * @return {lunarDate, lunarMonth, lunarYear, lunarLeap}
     */
    public static int[] solarToLunar(int dd, int mm, int yyyy, double timeZone) {
        int dayNumber = jdFromDate(dd, mm, yyyy);
        // k is the lunation index at or just before dayNumber. If the following new moon is still
        // after the day, the month started at lunation k.
        int k = (int) Math.floor((dayNumber - 2415021.076998695) / 29.530588853);
        int monthStart = newMoonJd(k + 1, timeZone);
        if (monthStart > dayNumber) {
            monthStart = newMoonJd(k, timeZone);
        }
        int a11 = winterSolsticeMoon(yyyy, timeZone);
        int b11;
        // a11 and b11 must bracket the month: if this year's month 11 starts on or after
        // monthStart, the previous year's month 11 is the lower bound.
        if (a11 >= monthStart) {
            b11 = a11;
            a11 = winterSolsticeMoon(yyyy - 1, timeZone);
        } else {
            b11 = winterSolsticeMoon(yyyy + 1, timeZone);
            yyyy++;
        }
        int lunarDate = dayNumber - monthStart + 1;
        // Integer division by 29 counts whole lunations since a11; e.g. a month starting 59 days
        // after a11 gives diff 2 and month 13, which wraps to 1.
        int diff = (int) Math.floor((monthStart - a11) / 29);
        int lunarLeap = 0;
        int lunarMonth = diff + 11;
        // More than 365 days between consecutive month-11 starts means 13 lunations, so this lunar
        // year has a leap month.
        if (b11 - a11 > 365) {
            int leapMonthDiff = lunarMonthCount(a11, timeZone);
            // Months at or after the leap offset shift down one number, and the month exactly at
            // the offset is the leap repeat of the month before it.
            if (diff >= leapMonthDiff) {
                lunarMonth = diff + 10;
                if (diff == leapMonthDiff) {
                    lunarLeap = 1;
                }
            }
        }
        if (lunarMonth > 12) {
            lunarMonth = lunarMonth - 12;
        }
        // Months 11 and 12 within four lunations after a11 belong to the lunar year before the one
        // yyyy holds at this point.
        if (lunarMonth >= 11 && diff < 4) {
            yyyy -= 1;
        }
        return new int[]{lunarDate, lunarMonth, yyyy, lunarLeap};
    }

    /**
     * Convert a lunar date to the corresponding solar date
     *
     * @return {dd, mm, yyyy}
     */
    public static int[] lunarToSolar(int lunarDate, int lunarMonth, int lunarYear, int lunarLeap, double timeZone) {
        int k, monthStart, a11, b11;
        // Months 11 and 12 follow the solstice of lunarYear itself, while months 1 to 10 follow
        // the solstice of the previous year.
        if (lunarMonth < 11) {
            a11 = winterSolsticeMoon(lunarYear - 1, timeZone);
            b11 = winterSolsticeMoon(lunarYear, timeZone);
        } else {
            a11 = winterSolsticeMoon(lunarYear, timeZone);
            b11 = winterSolsticeMoon(lunarYear + 1, timeZone);
        }
        k = (int) Math.floor(0.5 + (a11 - 2415021.076998695) / 29.530588853);
        // off counts months from month 11; e.g. month 3 gives -8, then 4.
        int off = lunarMonth - 11;
        if (off < 0) {
            off += 12;
        }
        if (b11 - a11 > 365) {
            int leapOff = lunarMonthCount(a11, timeZone);
            // Offset o is month 11+o, and the leap month repeats the number before it, so its
            // number is leapOff-2 modulo 12; e.g. leapOff 5 gives a leap month 3.
            int leapMonth = leapOff - 2;
            if (leapMonth < 0) {
                leapMonth += 12;
            }
            // Asking for a leap month that this year does not repeat returns {0, 0, 0}.
            if (lunarLeap != 0 && lunarMonth != leapMonth) {
                return new int[]{0, 0, 0};
            } else if (lunarLeap != 0 || off >= leapOff) {
                off += 1;
            }
        }
        monthStart = newMoonJd(k + off, timeZone);
        // Day n of the month is n-1 days after the new moon that starts it.
        return jdToDate(monthStart + lunarDate - 1);
    }
}
