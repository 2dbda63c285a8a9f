/*
 * Holds a category listing result: a state string plus a list of CatesEntity items, each with its
 * price, id and name kept as strings.
 */
package Model;

import java.util.List;

public class Cates {

	private String state;
	public List<CatesEntity> cates;
	
	public void setState(String state) {
		this.state = state;
	}
	public void setCates(List<CatesEntity> cates) {
		this.cates = cates;
	}
	public String getState() {
		return state;
	}
	public List<CatesEntity> getCates() {
		return cates;
	}
	/**
	 * Static nested, so entries can be created without a Cates instance; price stays a string and
	 * must be parsed before any arithmetic.
	 */
	public static class CatesEntity {
		private String price;
		private String cate_id;
		private String cate_name;
		
		public void setPrice(String price) {
			this.price = price;
		}
		public void setCate_id(String cate_id) {
			this.cate_id = cate_id;
		}
		public void setCate_name(String cate_name) {
			this.cate_name = cate_name;
		}
		public String getPrice() {
			return price;
		}
		public String getCate_id() {
			return cate_id;
		}
		public String getCate_name() {
			return cate_name;
		}

		
	}

}
