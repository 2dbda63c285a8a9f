/*
 * Holds a list of ordertimes entries next to an order_date. The outer order_date is an int while
 * each entry's order_date is a String, so the two cannot be compared without converting one of
 * them.
 */
package Model;

import java.util.List;

public class Order_Data {
	
	private int order_date;
	public List<OrdertimesEntity> ordertimes;
	
	public void setOrdertimes(List<OrdertimesEntity> ordertimes) {
		this.ordertimes = ordertimes;
	}
	public void setOrder_date(int order_date) {
		this.order_date = order_date;
	}
	public List<OrdertimesEntity> getOrdertimes() {
		return ordertimes;
	}
	public int getOrder_date() {
		return order_date;
	}
	
	/**
	 * A non-static inner class, so every OrdertimesEntity needs an enclosing Order_Data instance
	 * to be created; start_time, end_time and closure_reason are plain strings and are not
	 * checked.
	 */
	public class OrdertimesEntity {
		
		private String ordertime_id;
		private String end_time;
		private String closure_reason;
		private String start_time;
		private String order_date;
		
		public void setOrdertime_id(String ordertime_id) {
			this.ordertime_id = ordertime_id;
		}
		public void setEnd_time(String end_time) {
			this.end_time = end_time;
		}
		public void setClosure_reason(String closure_reason) {
			this.closure_reason = closure_reason;
		}
		public void setStart_time(String start_time) {
			this.start_time = start_time;
		}
		public void setOrder_date(String order_date) {
			this.order_date = order_date;
		}
		public String getOrdertime_id() {
			return ordertime_id;
		}
		public String getEnd_time() {
			return end_time;
		}
		public String getClosure_reason() {
			return closure_reason;
		}
		public String getStart_time() {
			return start_time;
		}
		public String getOrder_date() {
			return order_date;
		}

		
	}

}
