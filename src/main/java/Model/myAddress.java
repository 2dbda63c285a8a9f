/*
 * Holds a user's address list: the user_id and a list kept in the orders field, whose entries
 * carry address, address_id, phone_mob and lat/lng coordinates.
 */
package Model;

import java.util.List;

public class myAddress {

	private String user_id;
	public List<OrdersEntity> orders;
	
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
	 * Static nested, so entries can be built without a myAddress instance; lat and lng stay
	 * strings and must be parsed before any numeric use.
	 */
	public static class OrdersEntity {
		
		private String lat;
		private String lng;
		private String address;
		private String user_id;
		private String phone_mob;
		private String address_id;
		
		
		public void setAddress(String address) {
			this.address = address;
		}
		public void setAddress_id(String address_id) {
			this.address_id = address_id;
		}
		public void setLng(String lng) {
			this.lng = lng;
		}
		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}
		public void setPhone_mob(String phone_mob) {
			this.phone_mob = phone_mob;
		}
		public void setLat(String lat) {
			this.lat = lat;
		}
		public String getAddress() {
			return address;
		}
		public String getAddress_id() {
			return address_id;
		}
		public String getLng() {
			return lng;
		}
		public String getUser_id() {
			return user_id;
		}
		public String getPhone_mob() {
			return phone_mob;
		}
		public String getLat() {
			return lat;
		}

		
	}

}
