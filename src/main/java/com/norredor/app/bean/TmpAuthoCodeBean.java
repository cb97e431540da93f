/*
 * Carries a temporary authorisation code with its door and house. initBean leaves every field
 * unchanged.
 */
package com.norredor.app.bean;

/**临时授权钥匙的实体封装
 * */
public class TmpAuthoCodeBean implements IBean{
	
	/**临时授权码明文
	 * */
	public String tmpAuthoCode;
	/**临时授权码对应的门禁ID
	 * */
	public String doorId;
	/**临时授权码对应的门禁名称
	 * */
	public String doorName;
	/**临时授权码对应的房屋名称
	 * */
	public String houseName;

	@Override
	public void initBean() {
		
	}

}
