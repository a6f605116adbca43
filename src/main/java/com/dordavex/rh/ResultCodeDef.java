package com.dordavex.rh;

public @interface ResultCodeDef{
    int CODE_1 = 1;
    int CODE_2 = 2;
    int CODE_3 = 3;

}
