package com.tordalia.hainan.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.tordalia.hainan.base.BaseActivtiy;
import com.tordalia.rentalcarhainan.R;

public class AboutActivity extends BaseActivtiy {

	private TextView     version;
	private TextView     copyright_text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about);
		getSupportActionBar().setTitle(R.string.about);

        version = (TextView) findViewById(R.id.shelp_version);
        StringBuffer buffer = new StringBuffer();
        // The version number comes from this literal and not from the package metadata, so this
        // line is what changes the number shown.
        buffer.append(getString(R.string.version)).append("2.1");
        version.setText(buffer.toString());

        copyright_text = (TextView) findViewById(R.id.shelp_copyright_text);
        copyright_text.setText(getString(R.string.copyright_text));
    }

  
}
