/*
 * Holds a user's role, identity and two authentication statuses in a nested detail object. Five of
 * its eight fields also have plain getters and setters.
 */
package com.tordalia.hainan.bean;

public class SigninBean extends HNBaseBean {

	public SigninBean.Detail detail;

	public static class Detail {
	
		public String authOwnerStatus;// 企业员工认证状态-1 没认证，0 未审核,1 不通过,2 通过
		public String authStatus;// 个人私家车状态-1 没认证，0 未审核,1 不通过,2 通过
		/**
		 * favVehCount, noPassReason and ownerUnPassReason have no accessor methods and are reached
		 * only through the public fields.
		 */
		public String favVehCount;// 收藏车辆数量
		public String noPassReason;
		public String ownerUnPassReason;
		public String roleId;// 角色ID-0 普通用户
		public String userId;// 用户Id
		public String userName;// 用户名称

		/**
		 * None of the accessors add logic. Because every field is public, direct writes skip the
		 * setters, so a check placed in a setter would not cover all writes.
		 */
		public String getAuthOwnerStatus() {
			return authOwnerStatus;
		}

		public String getAuthStatus() {
			return authStatus;
		}

		public String getRoleId() {
			return roleId;
		}

		public String getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}


		public void setAuthOwnerStatus(String authOwnerStatus) {
			this.authOwnerStatus = authOwnerStatus;
		}


		public void setAuthStatus(String authStatus) {
			this.authStatus = authStatus;
		}


		public void setRoleId(String roleId) {
			this.roleId = roleId;
		}


		public void setUserId(String userId) {
			this.userId = userId;
		}


		public void setUserName(String userName) {
			this.userName = userName;
		}


	}
}
