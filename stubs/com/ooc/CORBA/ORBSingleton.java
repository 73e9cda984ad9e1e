// Stand-in for ORBacus's singleton ORB, which can't be had: DbReader names it as
// org.omg.CORBA.ORBSingletonClass, and this hands all the work on to GlassFish's.
package com.ooc.CORBA;

public class ORBSingleton extends com.sun.corba.ee.impl.orb.ORBSingleton {
}
