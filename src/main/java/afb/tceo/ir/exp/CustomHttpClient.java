/*
 * Hands out one shared HTTP client whose connect and read time-outs are both ten seconds.
 */
package afb.tceo.ir.exp;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * One shared HTTP client with connect and read time-outs, so a check against an unreachable
 * server ends instead of hanging. The connection manager is thread safe, since each check runs on
 * its own background thread.
 */
public class CustomHttpClient {
	/**
	 * Ten seconds in milliseconds, used for both the connect time-out and the socket read
	 * time-out.
	 */
	private static final int TIMEOUT = 10 * 1000;
	private static HttpClient client;

	public static synchronized HttpClient getHttpClient(){
		// The method is synchronized, so two threads asking at once still build only one client;
		// every later call returns that same instance. Only the http scheme on port 80 is
		// registered.
		if(client==null){
			HttpParams params=new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(params, TIMEOUT);
			HttpConnectionParams.setSoTimeout(params, TIMEOUT);
			SchemeRegistry registry=new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			client=new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
		}
		return client;
	}
}
