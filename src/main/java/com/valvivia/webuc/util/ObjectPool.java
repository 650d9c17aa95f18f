package com.valvivia.webuc.util;

import java.util.Vector;

/**
 * Holds reusable instances of one class, built with its no-arg constructor. Free objects are taken
 * from and returned to the end of freeObjects. In-use objects are tracked so they can be found by
 * session ID and reclaimed.
 */
public class ObjectPool
{
  private static String CLASS_DESC="ObjectPool";
  
  public int freePoolSize=0;

  public int inUseObjectsSize=0;

  public int initialPoolSize=0;

  public int currentPoolSize=0;

  public boolean autoIncrementPool=false;

  private Vector freeObjects=null;

  private Vector inUseObjects=null;

  private boolean initialized=false;
  
  private String poolName;
  
  private Class poolItemClass=null;//池对象类class

  public int percentUsage;

public ObjectPool(int poolSize,boolean autoIncrementFlag,Class poolItemPassed,String _poolName) throws Exception
{
  if(initialized) throw new Exception("Pool already initialized !");

  freeObjects=new Vector(poolSize);
  inUseObjects=new Vector();
  poolItemClass=poolItemPassed;
  
  int k=poolSize;

  try{
    while(k>0)
    {
      freeObjects.add( poolItemClass.newInstance() );
      k--;
    }//while
      }catch(OutOfMemoryError  oome){
        freeObjects.removeAllElements();
        throw new Exception("Out of memory creating object pool after creating "+(poolSize-k)+" objects. All objects released.");
      }

      initialPoolSize=poolSize;
    freePoolSize=poolSize;
    currentPoolSize=poolSize;
    autoIncrementPool=autoIncrementFlag;

    //set the initialized flag to true.
    initialized=true;
  
  poolName=_poolName;
}


/**
 * initialized is false afterwards, so getFromPool and releaseToPool throw from then on.
 */
public void reset() throws Exception
{
  if(!initialized) throw new Exception("Object pool not initialized !");
  inUseObjects.removeAllElements();
  freeObjects.removeAllElements();
  
  freePoolSize=0;
  inUseObjectsSize=0;
  currentPoolSize=0;
  initialPoolSize=0;
  percentUsage=0;
  autoIncrementPool=false;
  initialized=false;
}

public Object getFromPool() throws Exception
{
  Object item=null;

  if(!initialized)   throw new Exception( poolName+" object pool uninitialized");

  
  Utility.doLog(1,CLASS_DESC,"Now get an "+poolName+" object from "+poolName+" object pool");
  
  synchronized(freeObjects){
    // When no free object is left, this throws unless auto-increment is on. With auto-increment, a
    // fresh instance is built that never came from freeObjects.
    if(freePoolSize==0 && !autoIncrementPool)
      throw new Exception("Current "+this.poolName+" object pool size "+freePoolSize+" exhausted.");

    if(freePoolSize==0)//no free object left, create a new one.
      item=poolItemClass.newInstance();
    else
    {
      item= freeObjects.remove(freePoolSize-1);
      freePoolSize-=1;
    }

    // Requires a nonzero initialPoolSize, or the division throws ArithmeticException. With initial
    // 10 and 3 free: 100 - 30 = 70.
    percentUsage= 100-((freePoolSize*100)/initialPoolSize);
    Utility.doLog(1,CLASS_DESC,"The free object number in "+poolName+" object pool is "+String.valueOf(freePoolSize));
  }

  //Mark the object as used and return the same.
  synchronized(inUseObjects){
    inUseObjects.add( item);
    inUseObjectsSize++ ;
    Utility.doLog(1,CLASS_DESC,"The inuse object number in "+poolName+" object pool is "+String.valueOf(inUseObjectsSize));
  }
  
  Utility.doLog(1,CLASS_DESC,"The inused object percentage in "+poolName+" object pool is "+String.valueOf(percentUsage)+"%");
  // Recomputed outside both locks, so it is only a snapshot.
  currentPoolSize= freePoolSize+inUseObjectsSize;

  return item;
}


public void releaseToPool(IfPoolItem poolItem) throws Exception
{
  if(!initialized)  throw new Exception(poolName+"object Pool uninitialized.");

  Utility.doLog(1,CLASS_DESC,"Now release an in use object into "+poolName+" free object pool.");
  
  // The item is reset before its membership is checked, so even an item not found here is reset.
  poolItem.reset();//reset the pool item.
  boolean toBeReleased=false;

  // find the instance from the inUse Object pool and remove it.
  synchronized(inUseObjects){
    // Vector.remove finds the item with equals.
    toBeReleased= inUseObjects.remove( poolItem );
    if (toBeReleased) inUseObjectsSize--;
    Utility.doLog(1,CLASS_DESC,"The inuse object number in "+poolName+" object pool is "+String.valueOf(inUseObjectsSize));
  }

  if(!toBeReleased)
    throw new Exception("Object instance not found in used "+poolName+" object pool.");

  synchronized(freeObjects){
    freeObjects.add(poolItem);
    freePoolSize++;

    percentUsage= 100-((freePoolSize*100)/initialPoolSize);
    Utility.doLog(1,CLASS_DESC,"The free object number in "+poolName+" object pool is "+String.valueOf(freePoolSize));
  }

  currentPoolSize= freePoolSize+inUseObjectsSize;

  //Check and shrink the object size.

  if(autoIncrementPool && (currentPoolSize > initialPoolSize))
  {
    //determine how many objects to release.
    int objectsConsideredForDelete = (freePoolSize - inUseObjectsSize)/2;
    int objectsToBeReleased=0;

    if((currentPoolSize - objectsConsideredForDelete)>initialPoolSize)
      objectsToBeReleased=objectsConsideredForDelete;
    else
      objectsToBeReleased= currentPoolSize-initialPoolSize;

    if(freePoolSize > initialPoolSize)//release only if free object >  initial size.
    {
      synchronized(freeObjects){
        for(int i= objectsToBeReleased;i>0;i--){
          freeObjects.remove(freePoolSize-1);
          freePoolSize--;
          currentPoolSize--;
        }//for
      }//synchronized
    }//if 
  }//if 
} 


public int getSizeOfFreeObjPool(){
  return freePoolSize;
}

public int getInUseCount()
{
  return inUseObjectsSize;
}

public void setAutoIncrementPool(boolean value)
{
  autoIncrementPool=value;

}
public Object[] getInUseObjectsArray()
{
	Object[] os;

	synchronized(inUseObjects){
	    os=inUseObjects.toArray();
	}

	return os;
}

/**
 * Only grows the pool, and only with auto-increment on: it adds newSize - initialPoolSize free
 * objects. If construction fails, the objects added so far stay and initialPoolSize keeps its old
 * value.
 */
public void modifyPoolSize(int newSize)
{
  if(autoIncrementPool)
  {
    if(newSize<=0)
      return;

    if(newSize>initialPoolSize)
    {
      try{
        int numberToIncrement=newSize-initialPoolSize;

        synchronized(freeObjects){
          for(int i=0;i<numberToIncrement;i++){
            freeObjects.add(poolItemClass.newInstance());
            freePoolSize++;
          }
        }

        //This variable initialPoolSize decides whether to create new object or replace 
        //existing one.update this.
        initialPoolSize=newSize;

      }catch(Exception iEx){

      }

    }//if 
  }//if 
}

/**
 * Searches and returns the reference of PoolItem that matches the
 * sessionId passed in the parameters.
 * @param sessionID
 * @return IfPoolItem Instance of IfPoolItem that matches the sessionId
 * Null returned if no item found.
 */

public IfPoolItem findObject(String sessionID)
{
  // Linear scan that returns the first match. Every in-use item must return a non-null session ID.
  int size=-1;
  
  IfPoolItem poolItem=null;

  synchronized(inUseObjects){
    size=inUseObjects.size();
    for(int i=0;i<size;i++){
      poolItem=(IfPoolItem) inUseObjects.elementAt(i);
      if( poolItem.getSessionId().equals(sessionID))
        return poolItem;
    }
  }
  
  Utility.doLog(2,CLASS_DESC,"Can not find a pool item with sessionID "+sessionID+"in used "+poolName+" object pool which has "+String.valueOf(size)+"objects in it.");
  return null;
}


/**
 *This method is used for the daemon thread to control the timeout CTC/CTD object reclaim by
 *searching the inuse vector in the CTC/CTD object pool.
 */
public Vector getInUseObjectVec(){
  // Returns the live list, not a copy. Callers lock on it while iterating, the same lock this
  // class uses.
  return inUseObjects;
}
}//class
