/*
 * Signs the user in from the launch URI. onCreate starts a config fetch. If a session token is
 * already held, it routes straight to /App/Main; otherwise loginWithArg sends the URI's "arg"
 * query value as OpenOAuthLoginRequest.EscapeArg. The response passes through LoginTransformers
 * into a LoadingObserver, whose outcome sets a status label and then either navigates on or
 * finishes the screen.
 */
package ltd.deepblue.eip.ui.activity

import android.os.Bundle
import ltd.deepblue.eip.api.UiActionConfigCache
import ltd.deepblue.eip.http.observer.LoadingObserver
import ltd.deepblue.eip.api2.OpenAccountApi
import ltd.deepblue.eip.databinding.SdkLoginBinding
import ltd.deepblue.eip.http.request.account.OpenOAuthLoginRequest
import ltd.deepblue.eip.http.response.OpenOAuthLoginResponse
import ltd.deepblue.eip.ui.activity.base.DataBindingActivity
import ltd.deepblue.eip.util.LoginTransformers
import ltd.deepblue.eip.feature.router.RouteNavigator
import ltd.deepblue.eip.session.SessionCache
import ltd.deepblue.wallet.R

class SdkLoginActivity : DataBindingActivity<SdkLoginBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The empty callback means nothing waits for the configs; the token check runs
        // immediately.
        UiActionConfigCache.fetchConfigs {}
        if (!SessionCache.getInstance().hasToken()) {
            loginWithArg()
        } else {
            RouteNavigator.navigate("/App/Main", activity)
        }
    }

    private fun loginWithArg() {
        val intent = intent
        if (intent != null) {
            val uri = intent.data
            // A missing URI or parameter yields null, and the request is still sent with a null
            // EscapeArg.
            val arg = uri?.getQueryParameter("arg")
            val requestParam = OpenOAuthLoginRequest()
            requestParam.EscapeArg = arg
            addSubscription(OpenAccountApi.getOpenAccountService().openOAuthLogin(requestParam)
                    .compose(LoginTransformers.loginResultTransformer())
                    .subscribeWith(object : LoadingObserver<OpenOAuthLoginResponse>(this) {

                        // On success, the label shows the success text and the user is routed to
                        // the main screen.
                        override fun onSuccess(response: OpenOAuthLoginResponse) {
                            binding.tvLoginInfo.text = "登录成功"
                            RouteNavigator.navigate("/App/Main", activity)
                        }

                        // After the base error handling runs, the label shows the error text and
                        // the screen closes.
                        override fun onError(throwable: Throwable) {
                            super.onError(throwable)
                            binding.tvLoginInfo.text = "登录异常"
                            finish()
                        }

                        // When the observer shows a message, the label switches to the failure
                        // text and the screen closes, just as it does on an error.
                        override fun showToast(message: String) {
                            super.showToast(message)
                            binding.tvLoginInfo.text = "登录失败"
                            finish()
                        }
                    }))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_sdk_login
    }


    /**
     * The back arrow finishes the screen, and the top bar title is cleared.
     */
    override fun initData() {
        binding.topBar.backView.setOnClickListener {
            activity.finish()
        }
        binding.topBar.setTitle("")
    }
}
