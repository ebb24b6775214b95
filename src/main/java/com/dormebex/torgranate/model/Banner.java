package com.dormebex.torgranate.model;

import com.dormebex.torgranate.model.vo.EntityDescriptor;

public class Banner extends ContentElement<EntityDescriptor>
{

}
