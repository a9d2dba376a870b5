package com.solrarel.cuebiq;

public final class R {
	public static final class string {
		public static final int cuebiq_appkey=0x7f060045;
		public static final int cuebiq_sdk_collection=0x7f060046;
	}
}
