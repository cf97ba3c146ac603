/*
 * Data for one template slot: an image, a target page URL, a title, a special flag and an int cls.
 * Two nested constant sets sit beside it, with int codes in H5Type and string codes in ModelType.
 */
package com.android.medicine.bean.prefecture;

public class BN_TemplatePosVo {

    private String imgUrl;//图片
    private String forwordUrl;//h5页面地址
    private String title;// title
    private boolean special;//是否有色值配置

    /**
     * Stored as given; when never set it reads 0.
     */
    private int cls;

    /**
     * Interface constants are implicitly public static final, so the modifiers written here add
     * nothing; the values run from 1 to 4.
     */
    public interface H5Type{
        /**
         * 慢病
         */
        public final static int SLOW_DISEASE = 1;
        /**
         * 专题列表
         */
        public final static int TOPIC_LIST = 2;
        /**
         * 专题
         */
        public final static int SPECIAL = 3;
        /**
         * 专题列表明细
         */
        public final static int TOPIC_LIST_DETAIL = 4;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getForwordUrl() {
        return forwordUrl;
    }

    public void setForwordUrl(String forwordUrl) {
        this.forwordUrl = forwordUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCls() {
        return cls;
    }

    public void setCls(int cls) {
        this.cls = cls;
    }

    public boolean isSpecial() {
        return special;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    /**
     * Codes are strings, so compare them with equals, not ==. The numbering in the names does not
     * follow the codes: type_1_2 is "1" while type_1_1 is "4". type_b3 and type_b4 repeat the
     * descriptions of type_b1 and type_b2 under the codes "43" and "44", so always match on the
     * code.
     */
    public interface ModelType {
        /** 多图列表 */
        String type_1_1 = "4";
        /** 双图列表 */
        String type_1_2 = "1";
        /** 滚动图片列表 */
        String type_1_3 = "5";
        /** 单图 */
        String type_1 = "3";
        /** 双图-专题列表(无色值) */
        String type_2_2 = "2";

        /** 月季 单图 */
        String type_c1 = "12";
        /** 秋冬 单图 */
        String type_c2 = "13";
        /** 握手 单图 */
        String type_c3 = "14";
        /** 护你 单图 */
        String type_c4 = "15";



        /** 慢病jump-3图列表 */
        String type_a1 = "21";
        /** 慢病jump-4图列表 */
        String type_a2 = "22";
        /** 慢病jump-5图列表 */
        String type_a3 = "23";
        /** 慢病jump-6图列表 */
        String type_a4 = "24";
        /** 慢病jump-7图列表 */
        String type_a5 = "25";
        /** 慢病jump-8图列表 */
        String type_a6 = "26";
        /** 慢病jump-9图列表 */
        String type_a7 = "27";
        /** 慢病jump-10图列表 */
        String type_a8 = "28";
        /** 慢病jump-多图列表【大于10】-7图换一行 */
        String type_a9= "29";




        /**
         * 专题jump-特色专栏3图列表(不显示时间)
         */
        String type_b1 = "41";
        /**
         * 专题jump-特色专栏4图列表(不显示时间)
         */
        String type_b2 = "42";
        /**
         * 专题jump-特色专栏3图列表(不显示时间)
         */
        String type_b3 = "43";
        /**
         * 专题jump-特色专栏4图列表(不显示时间)
         */
        String type_b4 = "44";

    }
}
