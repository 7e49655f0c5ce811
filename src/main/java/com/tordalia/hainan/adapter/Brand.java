/*
 * Plain data holder for one brand row; BrandAdapter reads its sortKey, indexLetter and name.
 */
package com.tordalia.hainan.adapter;

public class Brand{
  public String id;
  public String sortKey;
  public String indexLetter;
  public String code;
  public String name;

}
