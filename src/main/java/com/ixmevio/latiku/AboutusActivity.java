package com.ixmevio.latiku;

import android.os.Bundle;
import android.widget.TextView;

import com.ixmevio.latiku.base.BaseActivity;
import com.ixmevio.latiku.network.VersionUtil;

public class AboutusActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		initView();
		titleView.setText("关于我们");
		TextView tvVersion= (TextView)findViewById(R.id.tvVersion);
		TextView tvWeixin = (TextView)findViewById(R.id.tvWeixin);
		TextView tvWeibo  = (TextView)findViewById(R.id.tvWeibo);
		TextView tvWebsite= (TextView)findViewById(R.id.tvWebsite);
		TextView tvQQ     = (TextView)findViewById(R.id.tvQQ);
		TextView tvCopyright= (TextView)findViewById(R.id.tvCopyright);
		TextView tvTelephone= (TextView)findViewById(R.id.tvTelephone);
		// The version name comes from VersionUtil for this context and is appended straight after
		// the app name, with no separator.
		String sVersion = VersionUtil.getVersionName(this); 
		tvVersion.setText("题库宝"+sVersion);
		tvWeixin.setText("官方微信：题库宝");
		tvWeibo.setText("官方微博：题库宝");
		tvWebsite.setText("官方网址：www.quizbank.example");
		tvQQ.setText("技术支持：10000000");
		tvTelephone.setText("服务热线：000-000-000");
		tvCopyright.setText("Copyright C 2012-2015 quizbank.example All Rights Reserved.");
	}
	

}
