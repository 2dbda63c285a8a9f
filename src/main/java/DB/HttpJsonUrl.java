/*
 * Builds each server endpoint as a string constant by appending a fixed PHP path and an app/act
 * query pair to one base address. The base comes from the home.service system property, or the
 * built-in default when it is unset. It is read once, when the class initializes, so the property
 * must be set before any constant here is first touched; setting it afterwards changes nothing.
 */
package DB;

public class HttpJsonUrl {
	
	/**
	 * Reassigning this field later leaves the constants below unchanged, because each of them
	 * concatenated its value during class initialization.
	 */
	static String address=System.getProperty("home.service", "http://www.home-service.example");//home.service points the app at another server
	public static final String Login_Address=address+"/appphone/index.php?app=member&act=app_login";//登录
	public static final String Yanzhengma_Address=address+"/appphone/index.php?app=member&act=ajax_code";//验证码
	public static final String Cate_Address=address+"/appphone/index.php?app=cate&act=index";//获取服务
	public static final String OrderAdd_Address=address+"/appphone/index.php?app=order&act=add";//添加订单
	/**
	 * Every constant shares the path /appphone/index.php, and only the app and act values pick the
	 * server action, for example app=order&act=view here versus app=order&act=index on the next
	 * line.
	 */
	public static final String Order_Address=address+"/appphone/index.php?app=order&act=view";//获取订单
	public static final String OrderList_Address=address+"/appphone/index.php?app=order&act=index";//获取订单列表
	public static final String cancelOrder_Address=address+"/appphone/index.php?app=order&act=deal_order";//取消订单
	public static final String judgeOneOrder_Address=address+"/appphone/index.php?app=order&act=first_time";//判断初次下单
	public static final String OneOrderReduction_Address=address+"/appphone/index.php?app=order&act=reduction";//初次下单减钱
	public static final String myAddress_Address=address+"/appphone/index.php?app=order&act=my_address";//获取地址
	public static final String addAddress_Address=address+"/appphone/index.php?app=order&act=add_address";//新增地址
	public static final String deleteAddress_Address=address+"/appphone/index.php?app=order&act=address_drop";//删除地址
	public static final String orderClose_Address=address+"/appphone/index.php?app=order&act=ordertime";//订单预约时间
	public static final String comment_Address=address+"/appphone/index.php?app=comment&act=addcomment";//提交评论
	public static final String suggest_Address=address+"/appphone/index.php?app=comment&act=suggest";//提交建议
	public static final String version_Address=address+"/appphone/index.php?app=common&act=version";//获取版本
	public static final String article_Address=address+"/appphone/index.php?app=comment&act=article";//获取文章
	
}
