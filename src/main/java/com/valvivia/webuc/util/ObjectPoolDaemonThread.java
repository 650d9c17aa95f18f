/*
 * Background thread that, at each interval, scans the in-use list of either the CTD or the CTC
 * object pool, chosen by its thread name, and releases objects held longer than the configured
 * delay. The constructor starts the thread, and clearing the alive flag ends the loop after the
 * current sleep and scan finish. Each scan holds the in-use Vector's lock for its whole pass.
 * releaseToPool locks the same Vector again, which Java's reentrant monitors allow, so gets and
 * releases from other threads wait until the scan ends.
 */
package com.valvivia.webuc.util;

import com.valvivia.webuc.data.CTCObject;
import com.valvivia.webuc.data.CTDObject;
import com.valvivia.webuc.data.ServiceData;

import java.util.Vector;

/*这个类作为后台线程扫描CTC对象池和CTD对象池中超时的对象，
然后对应的释放CTC对象和CTD对象*/
public class ObjectPoolDaemonThread extends Thread {
	private final static String CLASS_DESC="ObjectPoolDaemonThread";
	
	private String threadName;
	
	private long daemonInterval;
	
	/**
	 * Volatile so that a false set from another thread is seen by the loop.
	 */
	private volatile boolean alive=true;
	
	public ObjectPoolDaemonThread(String _thrName, long _interval) {
		threadName=_thrName;
		daemonInterval=_interval;
		this.start();	
		Utility.doLog(0,CLASS_DESC,threadName+" object pool daemon thread start suceed.");
	}
	
	public void setAliveFlag(boolean _alive){
		alive=_alive;
	}
	
	public void run() {
		Vector useObjects=null;
		
		while (alive) {
			try {
				// An interrupted sleep is logged and the scan runs early; the thread does not
				// stop.
				sleep(daemonInterval);
			} catch (InterruptedException ex1) {
				Utility.doLog(3,CLASS_DESC,"Thread sleep failed:"+ex1.toString());
			}
			
			Utility.doLog(0,CLASS_DESC,threadName+" daemon thread reactive, now begin to search the "+threadName+" inuse object pool.");
			
			if (threadName.equals("CTD")) {
				useObjects = ServiceData.ctdObjPool.getInUseObjectVec();
			}else if (threadName.equals("CTC")) {
				useObjects = ServiceData.ctcObjPool.getInUseObjectVec();
			}
			
			// The time is read once per scan, so every object in a pass is aged against the same
			// instant.
			long now = System.currentTimeMillis();
			long existDur = 0;
			synchronized(useObjects){
				if (threadName.equals("CTD")) {
					int i = 0;
					while (i <useObjects.size()) {
						CTDObject ctdObj = (CTDObject)useObjects.elementAt(i);
						existDur = now - ctdObj.getTimeStamp();
						// Age is now minus the pool fetch time: with fetch at 10000 ms, now at
						// 70000 ms and a 60000 ms delay, the age of 60000 meets the limit and the
						// object is released.
						if (existDur >= ServiceData.getCtdObjRelDelay()) {
							Utility.doLog(0,CLASS_DESC,"Time expired CTD object in CTD object inused pool found, information listed as follow:");
							Utility.doLog(0,CLASS_DESC,"pool fetched time:"+Utility.getLogFormatTime(ctdObj.getTimeStamp()));
							Utility.doLog(0,CLASS_DESC,"sessionID:"+ctdObj.getSessionId());
							Utility.doLog(0,CLASS_DESC,"uc:"+ctdObj.getUc());
							
							String[] callees = ctdObj.getCallees();
							
							Utility.doLog(0,CLASS_DESC,"callee0:"+callees[0]);
							Utility.doLog(0,CLASS_DESC,"callee1:"+callees[1]);
							
							//释放回pool中，被释放的对象离开inuse列表，下标不前进
							try {
								ServiceData.ctdObjPool.releaseToPool(ctdObj);
								Utility.doLog(0,CLASS_DESC,"Succeed to release this object into free object pool.");
							}catch(Exception ex){	
								Utility.doLog(3,CLASS_DESC,"Release CTD Object to pool failed:"+ex.toString());
								i++;//the object is still in the inuse list, go on with the next one.
							}
							continue;
						}
						i++;
					}	
				}else if (threadName.equals("CTC")) {
					int i = 0;
					while (i <useObjects.size()) {
						CTCObject ctcObj = (CTCObject)useObjects.elementAt(i);
						existDur = now - ctcObj.getTimeStamp();
						if (existDur >= ServiceData.getCtcObjRelDelay()) {
							Utility.doLog(0,CLASS_DESC,"Time expired CTC object in CTC object inused pool found, information listed as follow:");
							Utility.doLog(0,CLASS_DESC,"pool fetched time:"+Utility.getLogFormatTime(ctcObj.getTimeStamp()));
							Utility.doLog(0,CLASS_DESC,"confID:"+ctcObj.getSessionId());
							Utility.doLog(0,CLASS_DESC,"uc:"+ctcObj.getUc());
							
							String[] callees = ctcObj.getCallees();
							
							// Every callee is logged here, while the CTD branch logs exactly the
							// first two.
							for (int j = 0; j < callees.length;j++) {
								Utility.doLog(0,CLASS_DESC,"callee"+j+":"+callees[j]);
							}
							
							//释放回pool中，被释放的对象离开inuse列表，下标不前进
							try {
								ServiceData.ctcObjPool.releaseToPool(ctcObj);
								Utility.doLog(0,CLASS_DESC,"Succeed to release this object into free object pool.");
							}catch(Exception ex){	
								Utility.doLog(3,CLASS_DESC,"Release CTC Object to pool failed:"+ex.toString());
								i++;//the object is still in the inuse list, go on with the next one.
							}
							continue;
						}
						i++;
					}
				}
			}
			Utility.doLog(0,CLASS_DESC,threadName+" daemon thread finish to search the "+threadName+" inuse object pool.");
		}
	}
}
