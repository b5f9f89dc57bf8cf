/*
 * A phrase record; the notification code parses cateId as an int and shows english and korean.
 */
package com.syralio.free.model;

public class DetailDTO {

    public int id;
    public String english;
    public String cateId;
    public String korean;
    public String audio;
    public String korean1;
    public int favorite;
}
