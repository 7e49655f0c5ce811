package com.tordalia.hainan.activity;

import com.tordalia.hainan.base.BaseActivtiy;

public class OtherModelActivity extends BaseActivtiy {
}
