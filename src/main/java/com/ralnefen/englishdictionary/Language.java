/*
 * Plain data holder for one language: a numeric id, a language code, a country code, a flag
 * drawable name and a display name. It is filled from JSON, from preferences or from the
 * recent-languages table.
 */
package com.ralnefen.englishdictionary;

public class Language
{
    int id;
    String code;
    String flag;
    String countryCode;
    String name;

    public Language ()
    {

    }

    /**
     * The parameters run id, code, countryCode, flag, name, which differs from the field order, so
     * callers pass the country code before the flag.
     */
    public Language (int id,
                     String code,
                     String countryCode ,
                     String flag,
                     String name )
    {
        this.id = id;
        this.code = code;
        this.countryCode = countryCode;
        this.flag = flag;
        this.name = name;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getFlag() {
        return flag;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
