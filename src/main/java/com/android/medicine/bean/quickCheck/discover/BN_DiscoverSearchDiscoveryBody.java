/*
 * Carries the combined search reply, grouping diseases, question units, products and
 * similar-patient problems, each as a list beside a count stored on its own. hitContentType gives
 * a code for which of three categories the keyword matched. Each of the three discovery*Vo fields
 * holds one item of the matching element type. The counts are independent ints: setting a list
 * never updates its count, so a count need not equal its list's size and nothing here keeps them
 * in step.
 */
package com.android.medicine.bean.quickCheck.discover;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 搜索整合接口
 *
 */
public class BN_DiscoverSearchDiscoveryBody extends MedicineBaseModelBody {

    private List<BN_DiscoverSearchDiseaseBodyList> diseaseList;// 疾病集合
    /**
     * Set only through setDiseaseCount and defaults to 0 when absent, whatever diseaseList holds;
     * the other three counts below follow the same rule.
     */
    private int diseaseCount;// 疾病个数

    private List<BN_DiscoverSearchSpmBodyList> spmList;// 问题单元列表
    private int spmCount;// 问题单元个数

    private List<BN_DiscoverSearchProductBodyList> productList;// 商品列表
    private int productCount;// 商品个数

    private List<BN_DiscoverSearchProblemBodyList> problemList;//同类问诊患者集合
    private int problemCount;//同类患者数

    /**
     * 命中内容 ： 1：疾病 2：问诊 3：商品
     */
    private int hitContentType;
    /**
     * These three single-item slots use the same element types as diseaseList, spmList and
     * productList, matching codes 1 to 3 of hitContentType; problems have no such slot.
     */
    private BN_DiscoverSearchDiseaseBodyList discoveryDiseaseVo;
    private BN_DiscoverSearchSpmBodyList discoverySpmVo;
    private BN_DiscoverSearchProductBodyList discoveryProductVo;


    public List<BN_DiscoverSearchDiseaseBodyList> getDiseaseList() {
        return diseaseList;
    }

    public void setDiseaseList(List<BN_DiscoverSearchDiseaseBodyList> diseaseList) {
        this.diseaseList = diseaseList;
    }

    public int getDiseaseCount() {
        return diseaseCount;
    }

    public void setDiseaseCount(int diseaseCount) {
        this.diseaseCount = diseaseCount;
    }

    public List<BN_DiscoverSearchSpmBodyList> getSpmList() {
        return spmList;
    }

    public void setSpmList(List<BN_DiscoverSearchSpmBodyList> spmList) {
        this.spmList = spmList;
    }

    public int getSpmCount() {
        return spmCount;
    }
    public void setSpmCount(int spmCount) {
        this.spmCount = spmCount;
    }

    public List<BN_DiscoverSearchProductBodyList> getProductList() {
        return productList;
    }

    public void setProductList(List<BN_DiscoverSearchProductBodyList> productList) {
        this.productList = productList;
    }

    public int getProductCount() {
        return productCount;
    }

    public void setProductCount(int productCount) {
        this.productCount = productCount;
    }

    public List<BN_DiscoverSearchProblemBodyList> getProblemList() {
        return problemList;
    }

    public void setProblemList(List<BN_DiscoverSearchProblemBodyList> problemList) {
        this.problemList = problemList;
    }

    public int getProblemCount() {
        return problemCount;
    }

    public void setProblemCount(int problemCount) {
        this.problemCount = problemCount;
    }

    /**
     * Returns the raw code unchecked, so values outside 1 to 3 pass through, and it defaults to 0
     * if never set.
     */
    public int getHitContentType() {
        return hitContentType;
    }

    public void setHitContentType(int hitContentType) {
        this.hitContentType = hitContentType;
    }

    public BN_DiscoverSearchDiseaseBodyList getDiscoveryDiseaseVo() {
        return discoveryDiseaseVo;
    }

    public void setDiscoveryDiseaseVo(BN_DiscoverSearchDiseaseBodyList discoveryDiseaseVo) {
        this.discoveryDiseaseVo = discoveryDiseaseVo;
    }

    public BN_DiscoverSearchSpmBodyList getDiscoverySpmVo() {
        return discoverySpmVo;
    }

    public void setDiscoverySpmVo(BN_DiscoverSearchSpmBodyList discoverySpmVo) {
        this.discoverySpmVo = discoverySpmVo;
    }

    public BN_DiscoverSearchProductBodyList getDiscoveryProductVo() {
        return discoveryProductVo;
    }

    public void setDiscoveryProductVo(BN_DiscoverSearchProductBodyList discoveryProductVo) {
        this.discoveryProductVo = discoveryProductVo;
    }
}
