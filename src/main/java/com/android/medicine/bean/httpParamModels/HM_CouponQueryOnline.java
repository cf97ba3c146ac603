package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 
 * 获取商家优惠券
 * @ClassName: HM_CouponQueryOnline 
 */
public class HM_CouponQueryOnline extends HttpParamsModel {

	/**
	 * 城市
	 */
	public String city;
	

	/**
	 * 经度
	 */
	public double longitude;

	/**
	 * 纬度
	 */
	public double latitude;
	
	
	
	public String token;

	/**
	 * 取所有还是取某个分类 1或空为全部分类 2为最新分类
	 */
	public String all;
	
	/**
	 * 排序方式 0综合，1最新，2销量，3价格升，4价格降
	 */
	public int sort;
	
	/**
	 * 范围 0全部，1该商家
	 */
	public int scope;
	
	/**
	 * 金额范围
	 */
	public String amountRange;
	

    public int page;	// 当前页面
    public int pageSize;	// 页面展示数量
    
    
    public String groupId;// 优惠券组ID
    
    
	/**
	 * 搜索门店优惠券
	 * @param city
	 * @param longitude
	 * @param latitude 
	 * @param token
	 * @param all 必填 all=1全部分类   all=2最新分类
	 * @param scope 必填 scope=0全部搜索  scope=1该商家（优惠券组所有门店暂时为该商家）
	 * @param amountRange 可选 金额范围  例如35~40
	 * @param sort 必填 sort=0综合，sort=1最新，sort=2销量，sort=3价格升，sort=4价格降
	 */
	public HM_CouponQueryOnline(String city, double longitude, double latitude, String token,String all,int scope,String amountRange,int sort,int page,int pageSize) {
		// Arguments run all, scope, amountRange, sort, which differs from the field order. The two
		// ints scope and sort are easy to swap. groupId and cityName stay null in this form.
		super();
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;
		this.token = token;
		this.all=all;
		this.scope=scope;
		this.amountRange=amountRange;
		this.sort=sort;
		this.page=page;
		this.pageSize=pageSize;
	}
	
	
	/**
	 * 搜索门店优惠券分组
	 * @param city
	 * @param longitude
	 * @param latitude 
	 * @param token
	 * @param all 必填 all=1全部分类   all=2最新分类
	 * @param scope 必填 scope=0全部搜索  scope=1该商家（优惠券组所有门店暂时为该商家）
	 * @param amountRange 可选 金额范围  例如35~40
	 * @param sort 必填 sort=0综合，sort=1最新，sort=2销量，sort=3价格升，sort=4价格降
	 */
	public HM_CouponQueryOnline(String city, double longitude, double latitude, String token,String all,int scope,String amountRange,int sort,String groupId,int page,int pageSize) {
		// Same as above plus groupId, which sits between sort and page in the argument list.
		super();
		this.city = city;
		this.longitude = longitude;
		this.latitude = latitude;
		this.token = token;
		this.all=all;
		this.scope=scope;
		this.amountRange=amountRange;
		this.sort=sort;
		this.groupId=groupId;
		this.page=page;
		this.pageSize=pageSize;
	}
	
	
	/**
	 * Only the last constructor sets cityName, and that constructor leaves city null.
	 */
	public String cityName; // 注册城市
	
	/**
	 * 搜索门店优惠券分组
	 * @param token
	 * @param cityName
	 * @param amountRange
	 * @param groupId
	 * @param page
	 * @param pageSize
	 */
	public HM_CouponQueryOnline(String token,String cityName,String amountRange,String groupId,int page,int pageSize){
		// No location is set here: longitude and latitude stay 0.0, and all and city stay null.
		// sort and scope stay 0, which the field comments list as combined order and whole search.
		this.token=token;
		this.cityName=cityName;
		this.amountRange=amountRange;
		this.groupId=groupId;
		this.page=page;
		this.pageSize=pageSize;
	}
}
