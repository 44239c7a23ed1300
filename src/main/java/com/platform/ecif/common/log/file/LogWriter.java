package com.platform.ecif.common.log.file;

import com.platform.ecif.common.log.LogParam;
import com.platform.ecif.common.util.CommonUtil;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Singleton. writerMap is used only from the writer thread and keeps one open FileWriter per full
 * file path.
 */
public class LogWriter {
	private static LogWriter instance = new LogWriter();

	private LogWriter() {
	}

	public static LogWriter getInstance() {
		return instance;
	}

	private volatile boolean flag_stop = false;

	/**
	 * 是否已经停止
	 * 
	 * @return boolean
	 */
	public boolean isStop() {
		return flag_stop;
	}

	/**
	 * 发送一个中断任务
	 */
	public void stop() {
		// The flag is set before the empty job wakes a writer blocked in take(), so the writer
		// sees it when it re-checks flag_stop. Entries still queued when the loop exits are not
		// written.
		flag_stop = true;
		ILogEntity nullJob = LogFactory.getInstance().createNullJob();
		try {
			LogQueue.getInstance().put(nullJob);
		} catch (InterruptedException e) {			
			e.printStackTrace();
		}
	}

	/**
	 * Clears the stop flag before a new writer thread starts.
	 */
	void reset() {
		flag_stop = false;
	}

	private HashMap<String, FileWriter> writerMap = new HashMap<String, FileWriter>();

	/**
	 * 从日志队列中取出写文件
	 */
	public void exectue() {
		// The finally block closes every writer on all exit paths. An IOException or interrupt
		// ends the loop permanently.
		try {
			while (!flag_stop) {
				try {
					ILogEntity entity = LogQueue.getInstance().take();
					writeLog(entity);					
				} catch (InterruptedException e) {
					e.printStackTrace();
					return;
				} catch (IOException e) {
					System.out.println("日志写入错误");
					e.printStackTrace();
					return;
				}
			}
		} finally {
			closeWriter();
		}
	}

	private void writeLog(ILogEntity entity) throws IOException{
		String fileName = entity.getFileName();
		// An empty file name is the stop marker from createNullJob, so nothing is written.
		if (CommonUtil.isEmpty(fileName)) {
			return;
		} 
		FileWriter fw = getWriter(fileName, entity.getHeader());
		fw.write(entity.getLog());
		// Flushing each line keeps f.length() and lastModified current for the next rotation
		// check.
		fw.flush();
	}
	/**
	 * 获取当前日志文件（新建或追加）
	 * 
	 * @param fileName
	 *            文件名
	 * @param header
	 *            新建写入时输出的内容标题
	 * @return FileWriter
	 * @throws IOException
	 */
	private FileWriter getWriter(String fileName,String header) throws IOException {
		
		// The header is written only when a writer is first opened in this process, even if the
		// appended file already has content.
		FileWriter writer = writerMap.get(fileName);
		if (writer == null) {
			createFile(fileName);
			writer = new FileWriter(fileName, true);
			writer.write(header);			 
			writerMap.put(fileName, writer);			 
		}
		
		// The rotation check runs before every write, so a file rotates on the first write after
		// it passes the size limit or the day changes.
		return disposeWriter(fileName, writer);
	}

	/**
	 * 如果存储文件不存在则创建
	 * 
	 * @param fileName
	 *            文件名
	 */
	private void createFile(String fileName) {
		File file = new File(fileName);
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			try {
				file.createNewFile();
			} catch (IOException e) {				
				e.printStackTrace();
			}
		}
	}

	/**
	 * 当文件大小超过限制或日期变化后处理原文件与创建新文件
	 * 
	 * @param fileName
	 *            文件路径
	 * @return FileWriter 文件写入实例
	 * @throws IOException
	 */
	public FileWriter disposeWriter(String fileName, FileWriter writer)
			throws IOException {
		File f = new File(fileName);

		String currentDate = CommonUtil.dateToStr(new Date(),
				CommonUtil.PATTERN_DATE8);

		String fileDate = CommonUtil.dateToStr(new Date(f.lastModified()),
				CommonUtil.PATTERN_DATE8);

		// f.length() is a byte count. Rotation happens when the file is larger than the limit or
		// was last modified on a different day than today.
		if (f.length() > LogParam.getLogFileSize()
				|| !currentDate.equals(fileDate)) {

			writer.close();

			// The backup takes the file's last-modified date, not today, e.g. flog.log last
			// changed 20140102 becomes flog.20140102.log.
			String dateFileName = getFileNameFromDate(fileName, fileDate);
			renameOldLog(fileName, dateFileName, LogParam.getLogFileCount());
			// The writer is reopened in append mode after the rename, and the header is not
			// written again.
			writer = new FileWriter(fileName, true);
			writerMap.put(fileName, writer);
		}

		return writer;
	}

	/**
	 * The date goes before the last dot; without a dot it is appended, e.g. "flog" becomes
	 * "flog.20140102".
	 */
	private String getFileNameFromDate(String fileName, String fileDate) {
		String prefix = fileName;
		String suffix = "";
		int index = fileName.lastIndexOf(".");
		if (index >= 0) {
			prefix = fileName.substring(0, index);
			suffix = fileName.substring(index);
		}
		String dateFileName = prefix + "." + fileDate + suffix;
		return dateFileName;
	}

	/**
	 * 关闭写接口（程序关闭时调用）
	 */
	private void closeWriter() {
		// A close failure is reported and the loop continues with the remaining writers. The map
		// is emptied so a restarted writer opens the files again.
		for (Map.Entry<String, FileWriter> set : writerMap.entrySet()) {
			try {
				set.getValue().close();
			} catch (IOException e) {
				System.out.println("关闭日志文件失败！ ");
				e.printStackTrace();
			}
		}
		writerMap.clear();
	}

	/**
	 * 删除最原始的旧日志文件（未使用）
	 * 
	 * @param fileName
	 *            文件名
	 */
	private void deleteOldLog(String fileName) {
		File f = new File(fileName);
		if (f.exists()) {
			f.delete();
		}
	}

	/**
	 * 备份原文件名 旧:ABC.log 新:ABC.log.1
	 * 
	 * @param fileName
	 *            文件名
	 * @param sourceName
	 *            文件原路径
	 * @param targetName
	 *            备份文件路径
	 * @param num
	 *            当前序号
	 * @param max
	 *            设置的存储数
	 */
	public void renameOldLogEx(String fileName, String sourceName,
			String targetName, int num, int max) {
		// Makes room at targetName by first shifting it to fileName.num, recursing as needed. When
		// num equals max, the existing target is deleted.
		File nf = new File(targetName);
		if (nf.exists()) {
			String nextName = fileName + "." + num;
			if (num == max) {
				nf.delete();
			}
			num++;
			renameOldLogEx(fileName, targetName, nextName, num, max);
			renameOldLogEx(fileName, sourceName, targetName, num, max);
		} else {
			File f = new File(sourceName);
			f.renameTo(nf);
		}
	}

	/**
	 * 备份原文件名 旧:ABC.20140102.log 新:ABC.20140102.log.1
	 * 
	 * @param fileName
	 *            文件名
	 * @param dateFileName
	 *            目标文件名
	 * @param max
	 *            设置的最大备份个数
	 */
	public void renameOldLog(String fileName, String dateFileName, int max) {
		// When the dated name is already taken, the existing backups are shifted to numbered
		// names first.
		File nf = new File(dateFileName);
		if (nf.exists()) {// 已存在目标文件
			renameSamleNameLog(dateFileName, max);
		}
		File f = new File(fileName);
		f.renameTo(nf);
	}

	/**
	 * 备份原文件名 旧:ABC.20140102.log 新:ABC.20140102.log.1
	 * 
	 * @param destFileName
	 *            目标文件名
	 */
	public void renameSamleNameLog(String destFileName, int num) {
		// With num=3: X.2 is deleted, then X.1 becomes X.2 and X becomes X.1. At most num-1
		// numbered backups remain.
		for (int seq = num - 1; seq > 0; seq--) {
			String fromFileName = destFileName;
			if (seq > 1) {
				fromFileName = destFileName + "." + (seq - 1);
			}
			String toFileName = destFileName + "." + seq;

			File toFile = new File(toFileName);
			// Only the highest slot is cleared; the oldest backup is dropped to free it.
			if (toFile.exists() && seq == num - 1) {
				toFile.delete();
			}
			File fromFile = new File(fromFileName);
			if (fromFile.exists()) {
				fromFile.renameTo(toFile);
			}
		}
	}

}
