package nz.qualario.view
