/*
 * Response bean nesting brands, each with its own product list, under detail.brandList. The
 * sortTag is carried per brand as a plain string.
 */
package com.tordalia.hainan.bean;

import java.util.List;

public class VehicleBrandAndProductListBean extends HNBaseBean {
	public Detail detail;// 车型品牌及车型列表

	public static class Detail {
		public List<Brand> brandList; // 品牌列表
	}
	
	public static class Brand{
		public String id;//品牌ID
		public String name;//品牌名称
		public String sortTag;//排序标签
		public List<Product> productList;//产品列表
	}
	
	public static class Product{
		public String id;//产品ID
		public String name;//产品名称
	}
}
