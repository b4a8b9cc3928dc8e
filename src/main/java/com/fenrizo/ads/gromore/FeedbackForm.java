package com.fenrizo.ads.gromore;

/** What the feedback page submits: the text, the contact phone and the kind of ad issue. */
public final class FeedbackForm {
    public String content;
    public String phone;
    public String type;
}
