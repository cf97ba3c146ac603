/*
 * Plain entity for the BN__SEARCH_KEY_WORD_YX table, holding a searched keyword with its id, hot
 * value, promotion and type. Every field is a boxed type or a String, so a column that is NULL can
 * be held as a Java null.
 */
package com.android.medicine.db.searchKeywordYX;

/** 
 * Entity mapped to table "BN__SEARCH_KEY_WORD_YX".
 */
public class BN_SearchKeyWordYX {

    /**
     * The five-argument constructor leaves this null. The DaoInfc queries sort on it, largest
     * first.
     */
    private Long id;
    private String keyWord;
    private String keyWord_Id;
    private String hot;
    private Integer promotion;
    /**
     * BN_SearchKeyWordYXDaoInfc groups rows by this value and treats 3 separately in its delete
     * and count filters.
     */
    private Integer type;

    public BN_SearchKeyWordYX() {
    }

    public BN_SearchKeyWordYX(Long id) {
        this.id = id;
    }

    public BN_SearchKeyWordYX(Long id, String keyWord, String keyWord_Id, String hot, Integer promotion, Integer type) {
        this.id = id;
        this.keyWord = keyWord;
        this.keyWord_Id = keyWord_Id;
        this.hot = hot;
        this.promotion = promotion;
        this.type = type;
    }

    /**
     * Same as the full constructor except that id stays null.
     */
    public BN_SearchKeyWordYX(String keyWord, String keyWord_Id, String hot, Integer promotion, Integer type) {
        this.keyWord = keyWord;
        this.keyWord_Id = keyWord_Id;
        this.hot = hot;
        this.promotion = promotion;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getKeyWord_Id() {
        return keyWord_Id;
    }

    public void setKeyWord_Id(String keyWord_Id) {
        this.keyWord_Id = keyWord_Id;
    }

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public Integer getPromotion() {
        return promotion;
    }

    public void setPromotion(Integer promotion) {
        this.promotion = promotion;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
