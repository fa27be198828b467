/*
 * Holds one record as plain strings: a date, five numbers and a bonus number, and a total and a
 * count for each of nine tiers named one through nine. All values are set together by setIndex and
 * read back through one getter per field, with no parsing or checking of any kind. Every field
 * stays null until setIndex is called.
 */
package com.obtevia.powerball.view;

public class LottoResultData {
    /**
     * Kept exactly as passed in; no date format is enforced.
     */
    private String date;
    /**
     * The five numbers and the bonus are strings, so any numeric ordering or comparison is up to
     * the caller.
     */
    private String number1;
    private String number2;
    private String number3;
    private String number4;
    private String number5;
    private String numberBonus;
    /**
     * From here the fields come in _total and _count pairs for tiers one to nine, eighteen fields
     * in all.
     */
    private String one_total;
    private String one_count;
    private String two_total;
    private String two_count;
    private String three_total;
    private String three_count;
    private String four_total;
    private String four_count;
    private String five_total;
    private String five_count;
    private String six_total;
    private String six_count;
    private String seven_total;
    private String seven_count;
    private String eight_total;
    private String eight_count;
    private String nine_total;
    private String nine_count;

    /**
     * Takes 25 strings by position: the date, number1 to number5, the bonus, then the total and
     * count for each tier from one to nine. All share one type, so swapping two adjacent arguments
     * still compiles and silently stores them in the wrong fields.
     */
    public void
    setIndex(String date, String number1, String number2, String number3, String number4, String number5
            , String numberBonus, String one_total, String one_count, String two_total, String two_count
            , String three_total, String three_count, String four_total, String four_count, String five_total
            , String five_count, String six_total, String six_count, String seven_total
            , String seven_count, String eight_total, String eight_count
            , String nine_total, String nine_count) {

        // Every call overwrites all 25 fields, so a second call replaces the whole record, and a
        // null argument is stored as null.
        this.date = date;
        this.number1 = number1;
        this.number2 = number2;
        this.number3 = number3;
        this.number4 = number4;
        this.number5 = number5;
        this.numberBonus = numberBonus;
        this.one_total = one_total;
        this.one_count = one_count;
        this.two_total = two_total;
        this.two_count = two_count;
        this.three_total = three_total;
        this.three_count = three_count;
        this.four_total = four_total;
        this.four_count = four_count;
        this.five_total = five_total;
        this.five_count = five_count;
        this.six_total = six_total;
        this.six_count = six_count;
        this.seven_total = seven_total;
        this.seven_count = seven_count;
        this.eight_total = eight_total;
        this.eight_count = eight_count;
        this.nine_total = nine_total;
        this.nine_count = nine_count;
    }

    /**
     * Each getter returns the stored string as is, or null if setIndex has not been called.
     */
    public String getSix_total() {
        return six_total;
    }

    public String getSix_count() {
        return six_count;
    }

    public String getSeven_total() {
        return seven_total;
    }

    public String getSeven_count() {
        return seven_count;
    }

    public String getEight_total() {
        return eight_total;
    }

    public String getEight_count() {
        return eight_count;
    }

    public String getNine_total() {
        return nine_total;
    }

    public String getNine_count() {
        return nine_count;
    }

    public String getDate() {
        return date;
    }

    public String getNumber1() {
        return number1;
    }

    public String getNumber2() {
        return number2;
    }

    public String getNumber3() {
        return number3;
    }

    public String getNumber4() {
        return number4;
    }

    public String getNumber5() {
        return number5;
    }

    public String getNumberBonus() {
        return numberBonus;
    }

    public String getOne_total() {
        return one_total;
    }

    public String getOne_count() {
        return one_count;
    }

    public String getTwo_total() {
        return two_total;
    }

    public String getTwo_count() {
        return two_count;
    }

    public String getThree_total() {
        return three_total;
    }

    public String getThree_count() {
        return three_count;
    }

    public String getFour_total() {
        return four_total;
    }

    public String getFour_count() {
        return four_count;
    }

    public String getFive_total() {
        return five_total;
    }

    public String getFive_count() {
        return five_count;
    }
}
