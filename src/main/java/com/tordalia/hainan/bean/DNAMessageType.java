/*
 * Enum of vehicle message kinds, each pairing a type code with a service id, a message string and
 * an icon, and looked up by type code. switchflag starts as "1" and, like unread, can be changed.
 * Each constant is one shared instance, so a value set anywhere is seen by every user of that
 * constant.
 */
package com.tordalia.hainan.bean;

import com.tordalia.rentalcarhainan.R;

	public enum DNAMessageType {
		GUZHANG(1, 1000, R.string.car_trouble_msg,R.drawable.icon_car_break), 
		DIDIANYA(8, 6000, R.string.low_voltage_msg,R.drawable.icon_car_battery), 
		BAOYANG(2, 3000, R.string.car_service_msg,R.drawable.icon_car_care), 
		DIANHUO(17, 9006, R.string.car_ignition_msg,R.drawable.icon_car_fire), 
		NAINSHEN(15, 9004, R.string.car_yearcheck_msg,R.drawable.icon_car_nianshen), 
		DUANDIAN(9, 7000, R.string.offline_msg,R.drawable.icon_car_outtage);

		private int type;
		private int serviceId;
		private int stringId;
		private String switchflag="1";
		private int drawId;

		private DNAMessageType(int type, int serviceId, int stringId,int drawId) {
			this.type = type;
			this.serviceId = serviceId;
			this.stringId = stringId;
			this.drawId = drawId;
		}

		/**
		 * Linear search by type code that returns 0 when nothing matches; for example type 3 gives
		 * 0, while type 8 gives R.string.low_voltage_msg.
		 */
		public static int getTypeString(int type) {
			int resid = 0;
			for (DNAMessageType messageType : DNAMessageType.values()) {
				if (messageType.type == type) {
					resid = messageType.stringId;
					break;
				}
			}
			return resid;
		}

		public static Integer[] getTypes() {

			// Length 6 equals the number of constants, so the array must grow if a constant is
			// added. Codes follow declaration order: 1, 8, 2, 17, 15, 9.
			Integer[] result = new Integer[6];
			DNAMessageType[] values = DNAMessageType.values();
			for (int i = 0; i < values.length; i++) {
				result[i] = values[i].type;
			}
			return result;
		}

		public int getDrawId() {
			return this.drawId;
		}

		public int getServiceId() {
			return this.serviceId;
		}

		public int getStringId() {
			return this.stringId;
		}
		
		public String getSwitchflag() {
			return switchflag;
		}

		public int getType() {
			return this.type;
		}

		private int unread;

		public int getUnread() {
			return unread;
		}

		public void setSwitchflag(String switchflag) {
			this.switchflag = switchflag;
		}

		public void setUnread(int unread) {
			this.unread = unread;
		}

	}
