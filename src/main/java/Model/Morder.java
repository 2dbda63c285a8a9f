/*
 * Holds an order list result: a user_id and a list of OrdersEntity records. Every field of a
 * record is a string, including price, ids and timestamps, so any numeric or date handling falls
 * to the code that reads them. All fields are public and also have getters and setters, and both
 * routes reach the same value.
 */
package Model;

import java.util.List;

public class Morder {

	public List<OrdersEntity> orders;
	public String user_id;
	
	public void setOrders(List<OrdersEntity> orders) {
		this.orders = orders;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public List<OrdersEntity> getOrders() {
		return orders;
	}
	public String getUser_id() {
		return user_id;
	}


	/**
	 * A non-static inner class, so each OrdersEntity belongs to an enclosing Morder and can only
	 * be constructed through one, as in morder.new OrdersEntity().
	 */
	public class OrdersEntity {
		
		public String order_no;
		public String phone_mob;
		/**
		 * date, time and add_time are three independent strings; nothing here checks their format
		 * or ties them to each other.
		 */
		public String date;
		public String time;
		public String state;
		public String price;
		public String address_id;
		public String address;
		public String description;
		public String order_id;
		public String cate_id;
		public String add_time;
		public String user_id;
		public String cate;
		
		public void setCate(String cate) {
			this.cate = cate;
		}
		public void setState(String state) {
			this.state = state;
		}
		public void setCate_id(String cate_id) {
			this.cate_id = cate_id;
		}
		public void setOrder_id(String order_id) {
			this.order_id = order_id;
		}
		public void setDate(String date) {
			this.date = date;
		}
		public void setPhone_mob(String phone_mob) {
			this.phone_mob = phone_mob;
		}
		public void setOrder_no(String order_no) {
			this.order_no = order_no;
		}
		public void setTime(String time) {
			this.time = time;
		}
		public void setPrice(String price) {
			this.price = price;
		}
		public void setAddress_id(String address_id) {
			this.address_id = address_id;
		}
		public void setAddress(String address) {
			this.address = address;
		}
		public void setDescription(String description) {
			this.description = description;
		}
		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}
		public void setAdd_time(String add_time) {
			this.add_time = add_time;
		}
		public String getCate() {
			return cate;
		}
		public String getState() {
			return state;
		}
		public String getCate_id() {
			return cate_id;
		}
		public String getOrder_id() {
			return order_id;
		}
		public String getDate() {
			return date;
		}
		public String getPhone_mob() {
			return phone_mob;
		}
		public String getOrder_no() {
			return order_no;
		}
		public String getTime() {
			return time;
		}
		public String getPrice() {
			return price;
		}
		public String getAddress_id() {
			return address_id;
		}
		public String getAddress() {
			return address;
		}
		public String getDescription() {
			return description;
		}
		public String getUser_id() {
			return user_id;
		}
		public String getAdd_time() {
			return add_time;
		}
		
	}

}
