package com.platform.ecif.common.shell;

import com.platform.ecif.common.config.file.FileUtil;
import com.platform.ecif.common.log.file.FLog;
import com.platform.ecif.common.redistest.RedisUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import redis.clients.jedis.Jedis;

/**
* @ClassName: ExecuteShell.java
* @Description: 执行shell脚本
*/
public class ExecuteShell {
	
	public static final int LINUX = 0;
	public static final int WINDOWS = 1;
	
	/**
	 * Result of one run: exitCode stays -1 unless the run completes, and screenOut holds the
	 * output lines joined with no separators.
	 */
	public static class ShellResult{
		private int exitCode = -1;
		private StringBuffer screenOut = new StringBuffer();
		
		public int getExitCode() {
			return exitCode;
		}
		public void setExitCode(int exitCode) {
			this.exitCode = exitCode;
		}
		public StringBuffer getScreenOut() {
			return screenOut;
		}
		public void setScreenOut(StringBuffer screenOut) {
			this.screenOut = screenOut;
		}
		
	}
	
	/**
	 * 执行shell脚本，并且返回ShellResult
	 */
	public static ShellResult execute(String cmd,int os,boolean print) throws IOException{
		FLog log = new FLog(ExecuteShell.class);
		Process process = null;
		ShellResult result = new ShellResult();
		List<String> processList = new ArrayList<String>();
		
		// Only WINDOWS goes through "cmd /c", so shell built-ins and redirection work there; any
		// other os value is run as is, split at whitespace into the program and its arguments.
		if(WINDOWS==os){
			cmd = "cmd /c "+cmd;
		}
		
		log.debug("开始执行lua语言");
		try {
			// The error stream is not read, so it goes to the null device; a child that writes much
			// there does not block on a full pipe.
			process = new ProcessBuilder(cmd.trim().split("\\s+"))
					.redirectError(new File(WINDOWS==os ? "NUL" : "/dev/null")).start();
			log.debug("结束执行lua语言");
			BufferedReader input = new BufferedReader(new InputStreamReader(process.getInputStream()));   
			String line = "";   
			// Reads standard output until the process closes it; the line breaks are dropped.
			while ((line = input.readLine()) != null){   
			    processList.add(line);   
			    result.getScreenOut().append(line);
			}
			process.waitFor();
			input.close();   
			if(print){
				System.out.print(result.getScreenOut().toString());
			}
			
			// The process has already ended here, so this only fetches its exit code.
			result.setExitCode(process.waitFor());
			
			return result;
		} catch (Exception e) {
			log.debug(e.toString());
			e.printStackTrace();
		} finally {
			// Closes the process streams, and ends the child if a failure left it running.
			if(process != null){
				process.destroy();
			}
		}
		return result;
	}
	
	/**
	 * 执行redis脚本
	 * @return ShellResult
	 */
	public static ShellResult executeRedisLua(String path,String lua,String params,String password,boolean print) throws IOException{
		StringBuffer sb = new StringBuffer();
		// redis-cli [-a password] --eval xxx.lua params
		sb.append(path).append("/redis-cli ");
		// The password option is added only when non-blank, e.g. path "/opt/redis", password "pw",
		// lua "x.lua", params "k , a" gives "/opt/redis/redis-cli -a pw --eval x.lua k , a".
		if(password!=null&&password.trim().length()>0){
			sb.append("-a ").append(password);
		}
		sb.append(" --eval ").append(lua).append(" ").append(params);
		return ExecuteShell.execute(sb.toString(),LINUX,print);
	}
	
	public static ShellResult executeLua(Jedis jedis,String filePath,int keyCount,String params){
		ShellResult result = new ShellResult();
		try {
			String luaStr = FileUtil.fileToStr(filePath);
			// params is sent as one argument: with keyCount 1 it is KEYS[1], with 0 it is ARGV[1].
			Object obj = jedis.eval(luaStr, keyCount, new String[]{params});
			// Success means the reply text contains "OK"; a null reply, other text, or a file read
			// error leaves exitCode -1.
			if(obj != null && obj.toString().contains("OK")){
				result.getScreenOut().append("OK");
				result.setExitCode(0);
			}else{
				result.setExitCode(-1);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static void main(String[] args) {
		try {
			System.out.println(System.getProperty("user.dir"));
			ShellResult result = executeLua(RedisUtil.getJedis(),"D:\\Batch_Deal.lua",1,"B:c68f080b-b1b8-4ca0-b228-f62b4f8f3367");
			System.out.println(result.getExitCode());
			System.out.println(result.getScreenOut());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
