/*
 * Plain data holder for one entry in a BN_HealthGuideInfoBody list, with a Long id, guide and
 * attention ids, title, content, passport id, display time and an unread count.
 */
package com.android.medicine.bean.healthInfo.slowdisease;

//推荐新指南
public class BN_HealthGuideInfo {
    /**
     * Leaves every object field null and displayNew false.
     */
    public BN_HealthGuideInfo() {
    }

    /**
     * Boxed Long, so id is null when built through the no-argument constructor.
     */
    private Long id;
    private String guideId;
    /**
     * Boxed Integer, so it can be null; unboxing it into an int without a check would throw
     * NullPointerException.
     */
    private Integer unReadCount;
    private String attentionId;
    private String title;
    private String content;
    private String passportId;
    private String displayTime;
    /**
     * No constructor sets displayNew, so it stays false until setDisplayNew is called, even after
     * the eight-argument constructor.
     */
    private boolean displayNew;

    /**
     * Sets only id; every other field stays null and displayNew stays false.
     */
    public BN_HealthGuideInfo(Long id) {
        this.id = id;
    }

    /**
     * Copies all eight values as given, with no checks, so any of them may be null.
     */
    public BN_HealthGuideInfo(Long id, String guideId, Integer unReadCount,
                              String attentionId, String title, String content,
                              String passportId, String displayTime) {
        this.id = id;
        this.guideId = guideId;
        this.unReadCount = unReadCount;
        this.attentionId = attentionId;
        this.title = title;
        this.content = content;
        this.passportId = passportId;
        this.displayTime = displayTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public Integer getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(Integer unReadCount) {
        this.unReadCount = unReadCount;
    }

    public String getAttentionId() {
        return attentionId;
    }

    public void setAttentionId(String attentionId) {
        this.attentionId = attentionId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public boolean isDisplayNew() {
        return displayNew;
    }

    public void setDisplayNew(boolean displayNew) {
        this.displayNew = displayNew;
    }
}
