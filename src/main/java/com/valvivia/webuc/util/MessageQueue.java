/*
 * First-in first-out queue of message objects on a Vector, with adds and removals locked on both
 * the queue object and its Vector.
 */
package com.valvivia.webuc.util;

import com.valvivia.webuc.data.SMSObject;

import java.util.Vector;

public class MessageQueue {

	private Vector queue;
	private boolean isFixCapacity = false;
	private int queueSize;
	
	public MessageQueue(boolean _isFixCapacity, int _qSize) {
		isFixCapacity = _isFixCapacity;
		if (_isFixCapacity) {
			queue = new Vector(_qSize);
			queueSize = _qSize;
		}else{
			queue = new Vector();
		}
	}
	
	/**
	 * 从消息队列中顺序取出消息
	 * @return Object 消息，如果消息队列为空，则返回空
	 */
	public synchronized Object getFromQueue(){
	    Object item = null; 
	    synchronized(this.queue ){
		    // Returns null when the queue is empty rather than waiting for an item.
		    if (this.queue.size() > 0) {
				item = this.queue.remove(0); //移除并返回队首的消息对象
		    }else{
		    	return null;
		    }
	    }
		return item;
	}
	
	/**
	 * 将消息对象写入消息队列
	 * @param _item
	 * @return true 消息对象写入成功  false 消息对象写入失败
	 */
	public synchronized boolean addToQueue(Object _item) {
		boolean flag = false;
		synchronized(this.queue){
			if (_item instanceof SMSObject) {
				SMSObject so = (SMSObject)_item;
				// The id is the item's index at insertion: with two items queued, a new SMSObject
				// gets id 2.
				so.setQueueId(this.queue.size()); //设置新增短消息在队列中的ID号
			}
			
			flag = this.queue.add(_item);
		}
		return flag;
	}
}
