/* Stand-in for libcocos2dcpp.so, the game's native code (Cocos2d-x engine and game in C++), which
 * is not part of this project: an empty library, so that Zuma's System.loadLibrary succeeds. */
