package com.ralbetec.jalnoren.safe;

public final class R {
     private R(){}


}
