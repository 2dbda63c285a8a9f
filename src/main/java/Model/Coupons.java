/*
 * Declares three private int fields with no constructors or accessors.
 */
package Model;

public class Coupons {
	
	private int coupon_id;
	private int coupon_name;
	private int coupon_price;

}
