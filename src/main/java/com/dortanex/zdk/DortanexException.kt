/*
 * Exception carrying an ErrorType; ZDK.dortanexManager throws it before setup has succeeded.
 */
package com.dortanex.zdk

class DortanexException(val errorType: ErrorType) : Exception()
