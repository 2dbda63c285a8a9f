/*
 * Shows a startup screen with an animation on its background layout, waits 800 ms on a background
 * thread, then opens MainActivity and closes itself so that back from MainActivity does not return
 * here.
 */
package zalvevan.app.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import zalvevan.app.R;

/*******************************************************
 * 开屏页
 * 
 *******************************************************/
public class SplashActivity extends Activity {

	private RelativeLayout mRlLoad;

	/**
	 * 入口程序
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		mRlLoad = (RelativeLayout) findViewById(R.id.rl_splash_bg);

		// 初始化动画
		initAnim();
		// 初始化界面
		initActivity();
	}

	/**
	 * 初始化界面
	 */
	private void initActivity() {
		new Thread() {
			public void run() {
				try {
					// The launch sits in finally, so MainActivity opens even if the sleep is
					// interrupted.
					Thread.sleep(800);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					// 启动新的Activity，并关闭本类
					startActivity(new Intent(SplashActivity.this,
							MainActivity.class));
					finish();
				}
			}
		}.start();
	}

	/**
	 * 初始化动画
	 */
	private void initAnim() {
		// 读取动画配置文件，并且转换成相应的动画对象
		Animation anim = AnimationUtils.loadAnimation(this, R.animator.anim_set);
		mRlLoad.startAnimation(anim);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press (repeat count 0) is swallowed so the user cannot leave during the
		// wait; repeated key events fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
