package Model;

public class Order {

	private String cate;
	private String state;
	private String id;
	private String add_time;
	private String address;
	private String date;
	private String time;
	private String cate_price;
	private String cate_id;
	private String price;
	
	public void setCate(String cate) {
		this.cate = cate;
	}
	public void setState(String state) {
		this.state = state;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setCate_price(String cate_price) {
		this.cate_price = cate_price;
	}
	public void setCate_id(String cate_id) {
		this.cate_id = cate_id;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getCate() {
		return cate;
	}
	public String getState() {
		return state;
	}
	public String getId() {
		return id;
	}
	public String getAdd_time() {
		return add_time;
	}
	public String getAddress() {
		return address;
	}
	public String getDate() {
		return date;
	}
	public String getTime() {
		return time;
	}
	public String getCate_price() {
		return cate_price;
	}
	public String getCate_id() {
		return cate_id;
	}
	public String getPrice() {
		return price;
	}

}
